/*
 * Supplies attribute names for a SunOne-type directory, mostly in lower case, with the same
 * one-new-instance-per-call pattern as the Exchange mapping. Business and home address fields
 * share attributes here too, while the display name comes from "cn" and group members from
 * "uniquemember".
 */
package com.lorrono.pim.jndi.util;

public class JndiPimAddressEntryItemFieldSunOne extends JndiPimAddressEntryItemField
{

	public JndiPimAddressEntryItemFieldSunOne(String szAttributeId)
	{
		super(szAttributeId);
	}

	public JndiPimAddressEntryItemFieldSunOne()
	{
		// The placeholder id plays no part in the getters below and matches only a field whose id
		// is "dummy".
		super("dummy");
	}


    // id attributes
    public JndiPimAddressEntryItemField getUid()
    {
        // Built with the Exchange mapping class, not this one; because equals compares ids only,
        // it still matches a SunOne field holding "uid", though getClass differs.
        return new JndiPimAddressEntryItemFieldExchange("uid");
    }
    public JndiPimAddressEntryItemField getLogonName()
    {
        // Delegates to getUid, so logon name and uid are one attribute, and both come back as that
        // Exchange-class instance.
        return this.getUid();
    }
    public JndiPimAddressEntryItemField getMiddleName()
    {
        // no middle name attribute is mapped
        return new JndiPimAddressEntryItemFieldSunOne(null);
    }

    public JndiPimAddressEntryItemField getDisplayName()
    {
        // The display name is "cn" here, whereas the Exchange mapping uses "displayName".
        return new JndiPimAddressEntryItemFieldSunOne("cn");
    }
    public JndiPimAddressEntryItemField getBusinessCity()
    {
        return new JndiPimAddressEntryItemFieldSunOne("l");
    }
    public JndiPimAddressEntryItemField getBusinessCountry()
    {
        return new JndiPimAddressEntryItemFieldSunOne("co");
    }
    public JndiPimAddressEntryItemField getBusinessFaxNumber()
    {
        return new JndiPimAddressEntryItemFieldSunOne("facsimiletelephonenumber");
    }
    public JndiPimAddressEntryItemField getBusinessState()
    {
        return new JndiPimAddressEntryItemFieldSunOne("st");
    }
    public JndiPimAddressEntryItemField getBusinessStreet()
    {
        return new JndiPimAddressEntryItemFieldSunOne("street");
    }
    public JndiPimAddressEntryItemField getBusinessTelephoneNumber()
    {
        return new JndiPimAddressEntryItemFieldSunOne("telephonenumber");
    }
    public JndiPimAddressEntryItemField getBusinessZip()
    {
        return new JndiPimAddressEntryItemFieldSunOne("postalcode");
    }
    public JndiPimAddressEntryItemField getCompanyName()
    {
        // Company maps to "o", which the Exchange mapping calls "company".
        return new JndiPimAddressEntryItemFieldSunOne("o");
    }
    public JndiPimAddressEntryItemField getEmailAddress()
    {
        return new JndiPimAddressEntryItemFieldSunOne("mail");
    }
    public JndiPimAddressEntryItemField getFirstName()
    {
        return new JndiPimAddressEntryItemFieldSunOne("givenname");
    }
    public JndiPimAddressEntryItemField getGroup()
    {
        // Group and user return "organizationalUnit" and "organizationalPerson", in mixed case
        // unlike most names here; equals ignores case anyway.
        return new JndiPimAddressEntryItemFieldSunOne("organizationalUnit");
    }
    public JndiPimAddressEntryItemField getHomeCity()
    {
        return new JndiPimAddressEntryItemFieldSunOne("l");
    }
    public JndiPimAddressEntryItemField getHomeCountry()
    {
        return new JndiPimAddressEntryItemFieldSunOne("co");
    }
    public JndiPimAddressEntryItemField getHomeState()
    {
        return new JndiPimAddressEntryItemFieldSunOne("st");
    }
    public JndiPimAddressEntryItemField getHomeStreet()
    {
        return new JndiPimAddressEntryItemFieldSunOne("street");
    }
    public JndiPimAddressEntryItemField getHomeTelephoneNumber()
    {
        return new JndiPimAddressEntryItemFieldSunOne("homephone");
    }
    public JndiPimAddressEntryItemField getHomeZip()
    {
        return new JndiPimAddressEntryItemFieldSunOne("postalcode");
    }
    public JndiPimAddressEntryItemField getLastName()
    {
        return new JndiPimAddressEntryItemFieldSunOne("sn");
    }
    public JndiPimAddressEntryItemField getMember()
    {
        // Members come from "uniquemember", versus "member" in the Exchange mapping.
        return new JndiPimAddressEntryItemFieldSunOne("uniquemember");
    }
    public JndiPimAddressEntryItemField getMobileTelephoneNumber()
    {
        return new JndiPimAddressEntryItemFieldSunOne("mobile");
    }
    public JndiPimAddressEntryItemField getObjectClass()
    {
        return new JndiPimAddressEntryItemFieldSunOne("objectclass");
    }
    public JndiPimAddressEntryItemField getTitle()
    {
        return new JndiPimAddressEntryItemFieldSunOne("title");
    }
    public JndiPimAddressEntryItemField getUser()
    {
        return new JndiPimAddressEntryItemFieldSunOne("organizationalPerson");
    }

}
