package com.lorrono.pim;

/**
 * The fields a collection of address entries can be ordered by.
 *
 * @see com.lorrono.pim.interfaces.PimAddressEntryItems
 */
public enum PimFieldType {
    FIRST_NAME, LAST_NAME, EMAIL_ADDRESS, NAME, TITLE
}
