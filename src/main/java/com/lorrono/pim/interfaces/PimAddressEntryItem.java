/*
 * Declares read access to the fields of one address entry, each returned as a String and each
 * getter able to fail with PimException. Because it extends PimMessageItem, an address entry can
 * also be used wherever a message item is expected.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * An address entry: a person or a group of the address book.  Each field is null where the entry has none.
 */
public interface PimAddressEntryItem extends PimMessageItem {

    public String getDisplayName() throws PimException;

    public String getFirstName() throws PimException;

    /**
     * Middle name and logon name can be read here, but the address entry filter has no setter for
     * either, so a search cannot match on them.
     */
    public String getMiddleName() throws PimException;

    public String getLastName() throws PimException;

    public String getEmailAddress() throws PimException;

    public String getCompanyName() throws PimException;

    public String getTitle() throws PimException;

    public String getBusinessStreet() throws PimException;

    public String getBusinessCity() throws PimException;

    public String getBusinessState() throws PimException;

    public String getBusinessZip() throws PimException;

    public String getBusinessCountry() throws PimException;

    public String getBusinessTelephoneNumber() throws PimException;

    public String getBusinessFaxNumber() throws PimException;

    public String getHomeStreet() throws PimException;

    public String getHomeCity() throws PimException;

    public String getHomeState() throws PimException;

    public String getHomeZip() throws PimException;

    public String getHomeCountry() throws PimException;

    public String getHomeTelephoneNumber() throws PimException;

    public String getMobileTelephoneNumber() throws PimException;

    public String getUid() throws PimException;

    public String getLogonName() throws PimException;
}
