/*
 * Declares a collection of address entries. Entries can be added, matched through the filter,
 * ordered by a list of fields, and read by position, by distinguished name, or with a first, next,
 * last and previous cursor.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.exceptions.PimException;

/**
 * A collection of address entries.
 */
public interface PimAddressEntryItems extends PimMessageItems {

    public PimAddressEntryItem addAddressEntryItem() throws PimException;

    public void addAddressEntryItem(PimAddressEntryItem item) throws PimException;

    /**
     * Takes an array, so entries can be ordered by more than one field at once.
     */
    public void setOrderBy(PimFieldType[] pimFieldType);

    public PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException;

    public PimAddressEntryItem getAddressEntryItem(int num) throws PimException;

    public PimAddressEntryItem getAddressEntryItem(String distinguishedName) throws PimException;

    /**
     * The example starts its walk here and then calls getNextAddressEntryItem until it returns
     * null.
     */
    public PimAddressEntryItem getFirstAddressEntryItem() throws PimException;

    public PimAddressEntryItem getNextAddressEntryItem() throws PimException;

    public PimAddressEntryItem getLastAddressEntryItem() throws PimException;

    public PimAddressEntryItem getPreviousAddressEntryItem() throws PimException;

    public boolean isAscending();
}
