/*
 * Declares the address-book folder, which hands out its address entries.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * An address book folder.
 */
public interface PimAddressBook {

    public PimAddressEntryItems getAddressEntryItems() throws PimException;
}
