/*
 * Reads every attribute of one LDAP entry once, in the constructor, through the session's
 * LdapContext, and keeps the session's field mapping next to them. Each public getter passes its
 * mapped field to getValue. getValue looks up that field's attribute id in the stored Attributes
 * and returns one value as a String. The getters work only on the Attributes kept from the
 * constructor and never call getAttributes again. Any failure, whether in the read or in a lookup,
 * is rethrown as JndiPimException, which the getters declare as PimException.
 */
package com.lorrono.pim.jndi;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.jndi.util.JndiPimAddressEntryItemField;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * A JNDI address entry: the attributes of one LDAP entry, read through the session's LdapContext
 * and named by the session's attribute mapping.
 *
 * @see com.lorrono.pim.jndi.util.JndiPimAddressEntryItemField
 */
public class JndiPimAddressEntryItem implements PimAddressEntryItem
{

    /**
     * Holds the attributes fetched once by the constructor; every getter reads from here.
     */
    private Attributes m_oAttributes = null;
    /**
     * Maps each field to an LDAP attribute id. A field with a null id is one this mapping has no
     * attribute for.
     */
    private JndiPimAddressEntryItemField m_oPimAddressEntryItemField = null;


    /**
     * szDn is the entry's distinguished name. getAttributes with a name alone returns all of that
     * entry's attributes. Any exception, such as a missing entry or a null session, is wrapped in
     * JndiPimException, so no item exists without its attributes.
     */
    public JndiPimAddressEntryItem(String szDn, JndiPimSession pimSession) throws JndiPimException
    {
        try
        {
            m_oPimAddressEntryItemField = pimSession.getPimAddressEntryItemField();
            m_oAttributes = pimSession.getLdapContext().getAttributes(szDn);
        }
        catch (Exception e) { throw new JndiPimException(e); }
    }

    /**
     * @return the value of the field's attribute, or null where the entry has none or the field names no attribute
     */
    private String getValue(JndiPimAddressEntryItemField oField) throws JndiPimException
    {
        try
        {
            // A null id means the mapping has no attribute for this field; the method returns null
            // before Attributes.get is ever called with a null id.
            if (oField.getAttributeId() == null) { return null; }

            Attribute oAttribute = m_oAttributes.get(oField.getAttributeId());
            // The entry does not carry this attribute, so the field reads as null, as the
            // interface promises.
            if (oAttribute == null) { return null; }

            // Attribute.get returns only one value, so a multi-valued attribute such as several
            // mail addresses yields just one of them. A value that is not a String, or an
            // attribute with no values, throws here and is rethrown as JndiPimException.
            return (String)oAttribute.get();
        }
        catch (Exception e) { throw new JndiPimException(e); }
    }


    /**
     * Every getter below follows the same two steps: take its field from the mapping, then read it
     * with getValue.
     */
    public String getDisplayName() throws PimException { return getValue(m_oPimAddressEntryItemField.getDisplayName()); }
    public String getFirstName() throws PimException { return getValue(m_oPimAddressEntryItemField.getFirstName()); }
    public String getMiddleName() throws PimException { return getValue(m_oPimAddressEntryItemField.getMiddleName()); }
    public String getLastName() throws PimException { return getValue(m_oPimAddressEntryItemField.getLastName()); }
    public String getEmailAddress() throws PimException { return getValue(m_oPimAddressEntryItemField.getEmailAddress()); }
    public String getCompanyName() throws PimException { return getValue(m_oPimAddressEntryItemField.getCompanyName()); }
    public String getTitle() throws PimException { return getValue(m_oPimAddressEntryItemField.getTitle()); }
    public String getBusinessStreet() throws PimException { return getValue(m_oPimAddressEntryItemField.getBusinessStreet()); }
    public String getBusinessCity() throws PimException { return getValue(m_oPimAddressEntryItemField.getBusinessCity()); }
    public String getBusinessState() throws PimException { return getValue(m_oPimAddressEntryItemField.getBusinessState()); }
    public String getBusinessZip() throws PimException { return getValue(m_oPimAddressEntryItemField.getBusinessZip()); }
    public String getBusinessCountry() throws PimException { return getValue(m_oPimAddressEntryItemField.getBusinessCountry()); }
    public String getBusinessTelephoneNumber() throws PimException { return getValue(m_oPimAddressEntryItemField.getBusinessTelephoneNumber()); }
    public String getBusinessFaxNumber() throws PimException { return getValue(m_oPimAddressEntryItemField.getBusinessFaxNumber()); }
    public String getHomeStreet() throws PimException { return getValue(m_oPimAddressEntryItemField.getHomeStreet()); }
    public String getHomeCity() throws PimException { return getValue(m_oPimAddressEntryItemField.getHomeCity()); }
    public String getHomeState() throws PimException { return getValue(m_oPimAddressEntryItemField.getHomeState()); }
    public String getHomeZip() throws PimException { return getValue(m_oPimAddressEntryItemField.getHomeZip()); }
    public String getHomeCountry() throws PimException { return getValue(m_oPimAddressEntryItemField.getHomeCountry()); }
    public String getHomeTelephoneNumber() throws PimException { return getValue(m_oPimAddressEntryItemField.getHomeTelephoneNumber()); }
    public String getMobileTelephoneNumber() throws PimException { return getValue(m_oPimAddressEntryItemField.getMobileTelephoneNumber()); }
    public String getUid() throws PimException { return getValue(m_oPimAddressEntryItemField.getUid()); }
    public String getLogonName() throws PimException { return getValue(m_oPimAddressEntryItemField.getLogonName()); }

}
