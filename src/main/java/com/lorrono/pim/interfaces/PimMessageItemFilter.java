package com.lorrono.pim.interfaces;

/**
 * A filter on a collection of message items.
 */
public interface PimMessageItemFilter {
}
