package com.lorrono.pim;

/**
 * The sort order of a collection of items.
 *
 * @see com.lorrono.pim.interfaces.PimMessageItems
 */
public enum PimSortType {
    ASCENDING, DESCENDING
}
