package com.lorrono.pim.interfaces;

/**
 * A message item.
 */
public interface PimMessageItem extends PimItem {
}
