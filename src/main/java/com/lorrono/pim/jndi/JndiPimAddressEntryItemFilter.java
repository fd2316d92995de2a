package com.lorrono.pim.jndi;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.jndi.util.JndiPimAddressEntryItemField;

import java.util.Vector;

/**
 * A JNDI filter for the AddressEntryItems class.
 *
 * @see com.lorrono.pim.interfaces.PimAddressEntryItems 
 * @see com.lorrono.pim.jndi.util.JndiPimAddressEntryItemField
 * @see com.lorrono.pim.jndi.JndiPimAddressEntryItems
 * @see com.lorrono.pim.jndi.JndiPimMessageItemFilter
 */
public class JndiPimAddressEntryItemFilter extends JndiPimMessageItemFilter
    implements PimAddressEntryItemFilter {

    /**
     * Base clause that every search includes; getFilterString returns it alone when no criteria
     * have been added.
     */
    private String m_szBaseFilterString = "";
    /**
     * Joins the added criteria; the default is OR, so two setter calls widen the search unless
     * setOperand is given AND.
     */
    private PimFilterOperandType m_oPimFilterOperandType = PimFilterOperandType.OR;
    /**
     * One LDAP filter clause per setter call, in call order. Clauses are only ever appended, so
     * calling a setter twice adds a second clause.
     */
    private Vector m_oFilterVector = new Vector();
    /**
     * Attribute ids added alongside the clauses. The items class sorts on the first entry only, so
     * without an order-by the first setter called picks the sort key.
     */
    private Vector m_oSortVector = new Vector();

    private JndiPimSession m_oPimSession = null;
    private JndiPimAddressEntryItemField m_oPimAddressEntryItemField = null;

    /**
     * @param pimSession JndiPimSession
     */
    public JndiPimAddressEntryItemFilter(JndiPimSession pimSession) {

        this.m_oPimSession = pimSession;

        m_oPimAddressEntryItemField = m_oPimSession.getPimAddressEntryItemField();
        // Base clause: object class equal to the user or the group value, an email address
        // present, and a display name not starting with SystemMailbox. All three must hold.
        m_szBaseFilterString = new String("(&" + 
                                  "(|" + "(" + m_oPimAddressEntryItemField.getObjectClass().getAttributeId() + "=" + 
                                        m_oPimAddressEntryItemField.getUser() + ")" + 
                                  "(" + m_oPimAddressEntryItemField.getObjectClass().getAttributeId() + "=" + 
                                        m_oPimAddressEntryItemField.getGroup() + "))" +
                                  "(" + m_oPimAddressEntryItemField.getEmailAddress().getAttributeId() + "=*)" +
                                  "(!" + "(" + m_oPimAddressEntryItemField.getDisplayName().getAttributeId() + "=SystemMailbox*)))");

    }

    /**
     * Escapes the LDAP filter special characters of a value, leaving the '*' wildcard as it is.
     */
    private static String escapeFilterValue(String value) {
        // Null passes through as null.
        if (value == null) {
            return null;
        }
        // '*' is not escaped here so a caller's wildcards survive; setUid and setLogonName escape
        // it afterwards. Example: "a(b)*" becomes "a\28b\29*".
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                // A backslash becomes \5c so it is not read as the start of a hex escape.
                case '\\':
                    escaped.append("\\5c");
                    break;
                case '(':
                    escaped.append("\\28");
                    break;
                case ')':
                    escaped.append("\\29");
                    break;
                case '\0':
                    escaped.append("\\00");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * @return String FilterString
     */
    public String getFilterString() {

        // Example with clauses A and B under OR: "(&" + base + "(|AB))". With A alone: "(&" + base
        // + "A)", with no inner group.
        StringBuffer strb = new StringBuffer();
        if (m_oFilterVector.size() > 0) {

            strb.append("(&");
            strb.append(m_szBaseFilterString);

            boolean firstTime = true;
            boolean visitedIndividualFields = false;

            for (int filterItem = 0; filterItem < m_oFilterVector.size(); filterItem++) {

                // The inner OR/AND group opens once, and only when there are at least two clauses.
                if (firstTime && (m_oFilterVector.size() > 1)) {

                    if (m_oPimFilterOperandType.equals(PimFilterOperandType.OR)) {
                        strb.append("(|");
                    } else {
                        strb.append("(&");
                    }
                    firstTime = false;
                }
                visitedIndividualFields = true;
                strb.append((String)m_oFilterVector.elementAt(filterItem));
            }

            // This flag is true whenever the vector is non-empty, so the inner group is closed
            // exactly when it was opened.
            if (visitedIndividualFields) {
                if (m_oFilterVector.size() > 1) {
                    strb.append(")");
                }
            }
            // Closes the outer "(&" that wraps the base clause.
            strb.append(")");
            return strb.toString();
        } else {
            // No criteria: the base clause on its own, unwrapped.
            return m_szBaseFilterString;
        }
    }

    /**
     * @return Vector field containing elements (of type String) on which the search results should be sorted.
     */
    public Vector getSortVector() {
        // Returns the field itself, so changes made through it affect the sort.
        return m_oSortVector;
    }

    /**
     * @return PimFieldItems
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimFieldItems getFieldItems() throws PimException {
        // Always null.
        return null;
    }

    /**
     * Adds a prefix (wildcard) match on the business city of the end user to the filter.
     *
     * @param city String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setBusinessCity(String city) throws PimException {

        // The value is escaped and '*' appended, giving a starts-with match: "Ber" yields
        // "(attr=Ber*)". The other prefix setters build their clauses the same way.
        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getBusinessCity().getAttributeId() + "=" + escapeFilterValue(city) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getBusinessCity().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the business country of the end user to the filter.
     *
     * @param country String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setBusinessCountry(String country) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getBusinessCountry().getAttributeId() + "=" + escapeFilterValue(country) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getBusinessCountry().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the business fax number of the end user to the filter.
     *
     * @param faxNumber String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setBusinessFaxNumber(String faxNumber) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getBusinessFaxNumber().getAttributeId() + "=" + escapeFilterValue(faxNumber) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getBusinessFaxNumber().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the business state of the end user to the filter.
     *
     * @param state String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setBusinessState(String state) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getBusinessState().getAttributeId() + "=" + escapeFilterValue(state) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getBusinessState().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the business street of the end user to the filter.
     *
     * @param street String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setBusinessStreet(String street) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getBusinessStreet().getAttributeId() + "=" + escapeFilterValue(street) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getBusinessStreet().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the business phone number of the end user to the filter.
     *
     * @param phoneNumber String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setBusinessTelephoneNumber(String phoneNumber) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getBusinessTelephoneNumber().getAttributeId() + "=" + escapeFilterValue(phoneNumber) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getBusinessTelephoneNumber().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the business zip code of the end user to the filter.
     *
     * @param zip String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setBusinessZip(String zip) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getBusinessZip().getAttributeId() + "=" + escapeFilterValue(zip) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getBusinessZip().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the company name of the end user to the filter.
     *
     * @param companyName String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setCompanyName(String companyName) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getCompanyName().getAttributeId() + "=" + escapeFilterValue(companyName) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getCompanyName().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the user's email address to the filter.
     *
     * @param emailAddress String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setEmailAddress(String emailAddress) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getEmailAddress().getAttributeId() + "=" + escapeFilterValue(emailAddress) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getEmailAddress().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the user's first name to the filter.
     *
     * @param firstName String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setFirstName(String firstName) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getFirstName().getAttributeId() + "=" + escapeFilterValue(firstName) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getFirstName().getAttributeId());

    }

    /**
     * Set the end user's alternate full name.  This method is effectively the same
     * as the setName method.
     *
     * @param alternateFullName String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setAlternateFullName(String alternateFullName) throws PimException {
        // Adds the same three-attribute clause and sort key as setName.
        this.setName(alternateFullName);
    }

    /**
     * Adds a prefix (wildcard) match on the city of the end user's home address to the filter.
     *
     * @param city String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setHomeCity(String city) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getHomeCity().getAttributeId() + "=" + escapeFilterValue(city) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getHomeCity().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the country of the end user's home address to the filter.
     *
     * @param country String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setHomeCountry(String country) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getHomeCountry().getAttributeId() + "=" + escapeFilterValue(country) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getHomeCountry().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the state of the end user's home address to the filter.
     *
     * @param state String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setHomeState(String state) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getHomeState().getAttributeId() + "=" + escapeFilterValue(state) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getHomeState().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the street of the end user's home address to the filter.
     *
     * @param street String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setHomeStreet(String street) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getHomeStreet().getAttributeId() + "=" + escapeFilterValue(street) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getHomeStreet().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the home phone number of the end user to the filter.
     *
     * @param phoneNumber String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setHomeTelephoneNumber(String phoneNumber) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getHomeTelephoneNumber().getAttributeId() + "=" + escapeFilterValue(phoneNumber) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getHomeTelephoneNumber().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the zip code of the end user's home address to the filter.
     *
     * @param zip String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setHomeZip(String zip) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getHomeZip().getAttributeId() + "=" + escapeFilterValue(zip) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getHomeZip().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the last name of the end user to the filter.
     *
     * @param lastName String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setLastName(String lastName) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getLastName().getAttributeId() + "=" + escapeFilterValue(lastName) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getLastName().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the mobile phone number of the end user to the filter.
     *
     * @param phoneNumber String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setMobileTelephoneNumber(String phoneNumber) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getMobileTelephoneNumber().getAttributeId() + "=" + escapeFilterValue(phoneNumber) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getMobileTelephoneNumber().getAttributeId());

    }

    /**
     * Adds a prefix (wildcard) match on the complete name of the end user to the filter.
     * The entry matches if its first name, last name or display name starts with the given value.
     *
     * @param name String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setName(String name) throws PimException {

        // One clause that matches if any of the three attributes starts with the value. It is a
        // single vector entry, so the operand does not split it. "Jo" gives
        // "(|(first=Jo*)(last=Jo*)(display=Jo*))".
        m_oFilterVector.add(new String("(|" +
                       "(" + m_oPimAddressEntryItemField.getFirstName().getAttributeId() + "=" + escapeFilterValue(name) + "*)" +
                       "(" + m_oPimAddressEntryItemField.getLastName().getAttributeId() + "=" + escapeFilterValue(name) + "*)" +
                       "(" + m_oPimAddressEntryItemField.getDisplayName().getAttributeId() + "=" + escapeFilterValue(name) + "*)" +
                   ")"));
        // The sort key is first name, though the match also covers last and display name.
        m_oSortVector.add(m_oPimAddressEntryItemField.getFirstName().getAttributeId());

    }

    /**
     * Adds an exact match on the unique ID of the end user to the filter.
     *
     * @param uid String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setUid(String uid) throws PimException {

        // '*' is turned into \2a after escapeFilterValue, so the value matches literally with no
        // wildcard. Doing it before would turn the new backslash into \5c.
        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getUid().getAttributeId() + "=" + escapeFilterValue(uid).replace("*", "\\2a") + ")"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getUid().getAttributeId());

    }

    /**
     * Specifies if the Filter should perform a logical OR/AND search.
     *
     * @param pimFilterOperandType PimFilterOperand
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     *
     * @see com.lorrono.pim.PimFilterOperandType
     */
    public void setOperand(PimFilterOperandType pimFilterOperandType)
            throws PimException {

        // Null, OPEN and CLOSE are ignored and the previous operand stays. The operand in effect
        // when getFilterString runs applies to all clauses.
        if ((pimFilterOperandType != null) &&
                (pimFilterOperandType != PimFilterOperandType.OPEN) &&
                (pimFilterOperandType != PimFilterOperandType.CLOSE)) {

            m_oPimFilterOperandType = pimFilterOperandType;

        }
    }

    /**
     * Adds a prefix (wildcard) match on the title of the end user to the filter.
     *
     * @param title String
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void setTitle(String title) throws PimException {

        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getTitle().getAttributeId() + "=" + escapeFilterValue(title) + "*)"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getTitle().getAttributeId());

    }

    /**
     * Adds an exact match on the user's logon name to the filter.
     *
     * @param userDn String
     *
     */
    public void setLogonName(String userDn) {

        // Exact match as in setUid: no trailing '*', and a literal '*' becomes \2a.
        m_oFilterVector.add(new String("(" + 
                m_oPimAddressEntryItemField.getLogonName().getAttributeId() + "=" + escapeFilterValue(userDn).replace("*", "\\2a") + ")"));
        m_oSortVector.add(m_oPimAddressEntryItemField.getLogonName().getAttributeId());

    }
}
