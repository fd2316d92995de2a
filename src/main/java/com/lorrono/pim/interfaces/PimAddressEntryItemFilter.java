/*
 * Declares the filter of an address entry collection. Each setter names one field of an entry to
 * match and takes the value to match it with. setOperand chooses how those fields are combined,
 * using the values of PimFilterOperandType. The example gets the filter from the collection, sets
 * a name on it, and only then sorts and counts the entries.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;

/**
 * A filter on a collection of address entries: each set call adds a field to match.
 */
public interface PimAddressEntryItemFilter extends PimMessageItemFilter {

    /**
     * Returns the fields this filter holds, as a PimFieldItems collection.
     */
    public PimFieldItems getFieldItems() throws PimException;

    public void setBusinessCity(String city) throws PimException;

    public void setBusinessCountry(String country) throws PimException;

    public void setBusinessFaxNumber(String faxNumber) throws PimException;

    public void setBusinessState(String state) throws PimException;

    public void setBusinessStreet(String street) throws PimException;

    public void setBusinessTelephoneNumber(String phoneNumber) throws PimException;

    public void setBusinessZip(String zip) throws PimException;

    public void setCompanyName(String companyName) throws PimException;

    public void setEmailAddress(String emailAddress) throws PimException;

    public void setFirstName(String firstName) throws PimException;

    public void setAlternateFullName(String alternateFullName) throws PimException;

    public void setHomeCity(String city) throws PimException;

    public void setHomeCountry(String country) throws PimException;

    public void setHomeState(String state) throws PimException;

    public void setHomeStreet(String street) throws PimException;

    public void setHomeTelephoneNumber(String phoneNumber) throws PimException;

    public void setHomeZip(String zip) throws PimException;

    public void setLastName(String lastName) throws PimException;

    public void setMobileTelephoneNumber(String phoneNumber) throws PimException;

    /**
     * The example passes the name it was given on the command line here.
     */
    public void setName(String name) throws PimException;

    public void setUid(String uid) throws PimException;

    /**
     * Takes one of the four PimFilterOperandType values: OR or AND to combine fields, OPEN or
     * CLOSE to mark where a group of fields begins and ends.
     */
    public void setOperand(PimFilterOperandType pimFilterOperandType) throws PimException;

    public void setTitle(String title) throws PimException;
}
