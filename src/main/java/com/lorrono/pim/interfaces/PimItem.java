package com.lorrono.pim.interfaces;

/**
 * An item of a folder.
 */
public interface PimItem {
}
