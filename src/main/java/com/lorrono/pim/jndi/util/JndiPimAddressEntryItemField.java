/*
 * Base type for mapping address-entry fields to LDAP attribute names. Each instance wraps one
 * attribute id. The abstract getters let a server-specific subclass return a new field instance
 * for each logical field, so one mapper object yields the attribute names that callers search and
 * compare by. Comparison is by attribute id, ignoring case.
 */
package com.lorrono.pim.jndi.util;

public abstract class JndiPimAddressEntryItemField
{
	/**
	 * May be null when a subclass maps no attribute; toString then returns null.
	 */
	private String m_szAttributeId = null;


    public abstract JndiPimAddressEntryItemField getDisplayName();

    public abstract JndiPimAddressEntryItemField getFirstName();
    public abstract JndiPimAddressEntryItemField getBusinessCity();
    public abstract JndiPimAddressEntryItemField getBusinessCountry();
    public abstract JndiPimAddressEntryItemField getBusinessFaxNumber();
    public abstract JndiPimAddressEntryItemField getBusinessState();
    public abstract JndiPimAddressEntryItemField getBusinessStreet();
    public abstract JndiPimAddressEntryItemField getBusinessTelephoneNumber();
    public abstract JndiPimAddressEntryItemField getBusinessZip();
    public abstract JndiPimAddressEntryItemField getCompanyName();
    public abstract JndiPimAddressEntryItemField getEmailAddress();
    public abstract JndiPimAddressEntryItemField getHomeCity();
    public abstract JndiPimAddressEntryItemField getHomeCountry();
    public abstract JndiPimAddressEntryItemField getHomeState();
    public abstract JndiPimAddressEntryItemField getHomeStreet();
    public abstract JndiPimAddressEntryItemField getHomeTelephoneNumber();
    public abstract JndiPimAddressEntryItemField getHomeZip();
    public abstract JndiPimAddressEntryItemField getLastName();
    public abstract JndiPimAddressEntryItemField getMobileTelephoneNumber();
    public abstract JndiPimAddressEntryItemField getTitle();
    public abstract JndiPimAddressEntryItemField getObjectClass();
    public abstract JndiPimAddressEntryItemField getGroup();
    public abstract JndiPimAddressEntryItemField getMember();
    public abstract JndiPimAddressEntryItemField getUser();
    public abstract JndiPimAddressEntryItemField getUid();
    public abstract JndiPimAddressEntryItemField getLogonName();
    public abstract JndiPimAddressEntryItemField getMiddleName();


	public JndiPimAddressEntryItemField(String szAttributeId)
	{
		m_szAttributeId = szAttributeId;
	}

    public String toString()
	{
		return getAttributeId();
	}

	public String getAttributeId() { return m_szAttributeId; }

	/**
	 * Overloads rather than overrides Object.equals, so collections and equals(Object) still
	 * compare by identity. Case is ignored, so "L" equals "l". A null argument or a null argument
	 * id throws NullPointerException, while a null id on this side compares unequal.
	 */
	public boolean equals(JndiPimAddressEntryItemField oPimField)
	{
		if (oPimField.getAttributeId().equalsIgnoreCase(m_szAttributeId)) { return true; }
		else { return false; }
	}

    /**
     * The same case-insensitive test against a raw name, so equals("MAIL") is true for "mail";
     * szId must not be null.
     */
    public boolean equals(String szId)
	{
		if (szId.equalsIgnoreCase(m_szAttributeId)) { return true; }
		else { return false; }
	}

}
