/*
 * Supplies the attribute names for an Exchange-type directory. Each getter builds a new instance
 * holding one attribute id, so repeated calls return distinct objects that are equal by id.
 * Business and home address fields share the same attributes, so either getter reads the same
 * value.
 */
package com.lorrono.pim.jndi.util;

public class JndiPimAddressEntryItemFieldExchange extends JndiPimAddressEntryItemField
{

	public JndiPimAddressEntryItemFieldExchange(String szAttributeId)
	{
		super(szAttributeId);
	}

	public JndiPimAddressEntryItemFieldExchange()
	{
		// The placeholder id is compared like any other, so this instance matches only a field
		// whose id is "dummy"; the getters do not use it.
		super("dummy");
	}


    // id attributes
    public JndiPimAddressEntryItemField getUid()
    {
        // The unique id and the logon name use different attributes here, unlike the SunOne
        // mapping, where both are "uid".
        return new JndiPimAddressEntryItemFieldExchange("mailNickName");
    }
    public JndiPimAddressEntryItemField getLogonName()
    {
        return new JndiPimAddressEntryItemFieldExchange("sAMAccountName");
    }
    /**
     * The returned field has a null id; comparing another field against it gives false, but
     * passing it as the argument to equals throws.
     */
    public JndiPimAddressEntryItemField getMiddleName()
    {
        // no middle name attribute is mapped
        return new JndiPimAddressEntryItemFieldExchange(null);
    }

    public JndiPimAddressEntryItemField getDisplayName()
    {
        return new JndiPimAddressEntryItemFieldExchange("displayName");
    }
    public JndiPimAddressEntryItemField getBusinessCity()
    {
        // Upper-case "L" still matches "l" through the case-insensitive equals.
        return new JndiPimAddressEntryItemFieldExchange("L");
    }
    public JndiPimAddressEntryItemField getBusinessCountry()
    {
        return new JndiPimAddressEntryItemFieldExchange("co");
    }
    public JndiPimAddressEntryItemField getBusinessFaxNumber()
    {
        return new JndiPimAddressEntryItemFieldExchange("facsimileTelephoneNumber");
    }
    public JndiPimAddressEntryItemField getBusinessState()
    {
        return new JndiPimAddressEntryItemFieldExchange("st");
    }
    public JndiPimAddressEntryItemField getBusinessStreet()
    {
        return new JndiPimAddressEntryItemFieldExchange("streetAddress");
    }
    public JndiPimAddressEntryItemField getBusinessTelephoneNumber()
    {
        return new JndiPimAddressEntryItemFieldExchange("telephoneNumber");
    }
    public JndiPimAddressEntryItemField getBusinessZip()
    {
        return new JndiPimAddressEntryItemFieldExchange("postalCode");
    }
    public JndiPimAddressEntryItemField getCompanyName()
    {
        return new JndiPimAddressEntryItemFieldExchange("company");
    }
    public JndiPimAddressEntryItemField getEmailAddress()
    {
        return new JndiPimAddressEntryItemFieldExchange("mail");
    }
    public JndiPimAddressEntryItemField getFirstName()
    {
        return new JndiPimAddressEntryItemFieldExchange("givenName");
    }
    public JndiPimAddressEntryItemField getGroup()
    {
        return new JndiPimAddressEntryItemFieldExchange("group");
    }
    public JndiPimAddressEntryItemField getHomeCity()
    {
        // Same attribute as getBusinessCity, so getHomeCity().equals(getBusinessCity()) is true;
        // the same holds for country, state, street and zip.
        return new JndiPimAddressEntryItemFieldExchange("L");
    }
    public JndiPimAddressEntryItemField getHomeCountry()
    {
        return new JndiPimAddressEntryItemFieldExchange("co");
    }
    public JndiPimAddressEntryItemField getHomeState()
    {
        return new JndiPimAddressEntryItemFieldExchange("st");
    }
    public JndiPimAddressEntryItemField getHomeStreet()
    {
        return new JndiPimAddressEntryItemFieldExchange("streetAddress");
    }
    public JndiPimAddressEntryItemField getHomeTelephoneNumber()
    {
        // Home and business phones differ here: "homePhone" versus "telephoneNumber".
        return new JndiPimAddressEntryItemFieldExchange("homePhone");
    }
    public JndiPimAddressEntryItemField getHomeZip()
    {
        return new JndiPimAddressEntryItemFieldExchange("postalCode");
    }
    public JndiPimAddressEntryItemField getLastName()
    {
        return new JndiPimAddressEntryItemFieldExchange("sn");
    }
    public JndiPimAddressEntryItemField getMember()
    {
        return new JndiPimAddressEntryItemFieldExchange("member");
    }
    public JndiPimAddressEntryItemField getMobileTelephoneNumber()
    {
        return new JndiPimAddressEntryItemFieldExchange("mobile");
    }
    public JndiPimAddressEntryItemField getObjectClass()
    {
        return new JndiPimAddressEntryItemFieldExchange("objectClass");
    }
    public JndiPimAddressEntryItemField getTitle()
    {
        return new JndiPimAddressEntryItemFieldExchange("title");
    }
    public JndiPimAddressEntryItemField getUser()
    {
        return new JndiPimAddressEntryItemFieldExchange("user");
    }

}
