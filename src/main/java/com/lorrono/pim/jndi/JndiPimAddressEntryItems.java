/*
 * Lists address book entries by running one LDAP subtree search and caching the distinguished
 * names it returns. Criteria go into a JndiPimAddressEntryItemFilter obtained through
 * getAddressEntryItemFilter, which also marks the cached result stale, so adding criteria and then
 * asking for a count or an item reruns the search. initializeNamingEnumeration turns the filter
 * into a search string, picks a single sort attribute from setOrderBy or from the filter, and
 * fills m_vDN, from which the indexed getters build items. The generic PimItem and PimMessageItem
 * methods at the end only forward to the address entry methods.
 */
package com.lorrono.pim.jndi;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;
import com.lorrono.pim.jndi.util.JndiPimAddressEntryItemField;

/**
 * A JNDI implementation of PimAddressEntryItems
 *
 * @see com.lorrono.pim.interfaces.PimAddressEntryItems
 * @see com.lorrono.pim.interfaces.PimAddressEntryItem
 * @see com.lorrono.pim.interfaces.PimMessageItems 
 */
public class JndiPimAddressEntryItems extends JndiPimMessageItems
    implements PimAddressEntryItems {

    /**
     * Created once on first request and reused, so criteria added through it accumulate across
     * searches of this collection.
     */
    private JndiPimAddressEntryItemFilter m_oPimAddressEntryItemFilter = null;
    /**
     * Read by isAscending when the sort key is built; a change only affects the next search.
     */
    private PimSortType m_oPimSortType = PimSortType.ASCENDING;

    /**
     * Holds the enumeration of the latest search, which initializeNamingEnumeration reads to its
     * end.
     */
    private javax.naming.NamingEnumeration m_oNamingEnumeration = null;
    /**
     * Full DNs of the matching entries in the order the server returned them; the index passed to
     * getAddressEntryItem(int) is a position in this list.
     */
    private java.util.Vector m_vDN = new java.util.Vector();
    /**
     * True only after a search completed and no filter was fetched since; getCount and
     * getAddressEntryItem(int) rerun the search while it is false.
     */
    private boolean m_bInitialized = false;

    /**
     * When set, it overrides the filter's sort attributes, but only its first recognised field
     * becomes the sort key.
     */
    private PimFieldType[] m_oOrderBy = null;

    public JndiPimAddressEntryItems(JndiPimSession pimSession) throws JndiPimException {
        super(pimSession);

        try {
            // Creates the filter up front so later calls can cast and use it; any failure here is
            // rewrapped as a JndiPimException.
            this.getAddressEntryItemFilter();
        } catch (Exception e) {
            throw new JndiPimException(e);
        }
    }

    /**
     * Add PimAddressEntryItem to AddressEntryItems
     * NOT SUPPORTED
     *
     * @return PimAddressEntryItem
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public PimAddressEntryItem addAddressEntryItem()
            throws PimException {
        // Adding entries is not supported, so this returns null and addItem and addMessageItem
        // return null as well.
        return null;
    }

    /**
     * Add PimAddressEntryItem to AddressEntryItems
     * NOT SUPPORTED
     *
     * @param item PimAddressEntryItem
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public void addAddressEntryItem(PimAddressEntryItem item)
            throws PimException {
    }

    /**
     * Sets the order by clause(i.e., PimFieldType)
     *
     * @param pimFieldType PimFieldType[] array pof PimFieldType objects
     * 
     */
    public void setOrderBy(PimFieldType[] pimFieldType) {

        // A null array is ignored, so once set the order cannot be cleared through this method;
        // the array reference itself is kept, not copied.
        if (pimFieldType != null) {
            m_oOrderBy = pimFieldType;
        }
    }

    /**
     * Deletes AddressEntryItems
     * NOT SUPPORTED
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public void delete() throws PimException {
    }

    /**
     * Returns the (default) address entry filter object set
     *
     * @return PimAddressEntryItemFilter 
     *
     * @throws com.lorrono.pim.exceptions.PimException
     *
     * @see com.lorrono.pim.jndi.JndiPimAddressEntryItemFilter
     */
    public PimAddressEntryItemFilter getAddressEntryItemFilter()
            throws PimException {

        // Cleared on every call, because callers fetch the filter to add criteria and the cached
        // DNs would otherwise describe an older filter.
        m_bInitialized = false;

        if (m_oPimAddressEntryItemFilter == null) {
            m_oPimAddressEntryItemFilter = new JndiPimAddressEntryItemFilter(this.getPimSession());
        }
        return m_oPimAddressEntryItemFilter;
    }

    /**
     * Returns count of elements in AddressEntryItems
     *
     * @return int
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public int getCount() throws PimException {

        // Lazy start: the first count, or the first count after fetching the filter, runs the full
        // search.
        if (!m_bInitialized) {
            this.initializeNamingEnumeration();
        }
        return m_vDN.size();
    }

    /**
     * Return the first PimAddressEntryItem
     *
     * @return PimAddressEntryItem
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimAddressEntryItem getFirstAddressEntryItem()
            throws PimException {

        // The index helpers come from the superclass; each result goes through
        // getAddressEntryItem(int), which returns null once the index reaches the count.
        return this.getAddressEntryItem(this.getFirstIndex());
    }

    /**
     * Return he last PimAddressEntryItem 
     *
     * @return PimAddressEntryItem
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimAddressEntryItem getLastAddressEntryItem()
            throws PimException {

        return this.getAddressEntryItem(this.getLastIndex());
    }

    /**
     * Return he next PimAddressEntryItem
     *
     * @return PimAddressEntryItem
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimAddressEntryItem getNextAddressEntryItem()
            throws PimException {

        return this.getAddressEntryItem(this.getNextIndex());
    }

    /**
     * Return he previous PimAddressEntryItem
     *
     * @return PimAddressEntryItem
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimAddressEntryItem getPreviousAddressEntryItem()
            throws PimException {

        return this.getAddressEntryItem(this.getPreviousIndex());
    }

    /**
     * Sets the sort type for messages (PimSortType.ASCENDING or PimSortType.DESCENDING)
     *
     * @param pimSortType PimSortType
     *
     * @throws com.lorrono.pim.exceptions.PimException
     *
     * @see com.lorrono.pim.PimSortType
     */
    public void sort(PimSortType pimSortType)
            throws PimException {

        // Only stores the value; m_bInitialized is left alone, so an already cached list keeps its
        // order until the next search runs.
        m_oPimSortType = pimSortType;
    }

    /**
     * Is the sort order asecnding?
     *
     * @return boolean
     */
    public boolean isAscending() {

        if (m_oPimSortType.equals(PimSortType.ASCENDING)) {
            return true;
        }
        return false;
    }

    /**
     * Starts the JNDI naming enumeration for this collection of address entry items
     *
     */
    public void initializeNamingEnumeration() throws JndiPimException {

            try {
                    // Fetching the filter here clears m_bInitialized again, which is why the flag
                    // is set true only at the very end.
                    String filterString = ((JndiPimAddressEntryItemFilter)this.getAddressEntryItemFilter()).getFilterString();
	
                    java.util.Vector sortVector = new java.util.Vector();
                    if (m_oOrderBy != null) {
                            // Only FIRST_NAME, LAST_NAME, EMAIL_ADDRESS, NAME and TITLE map to
                            // attributes, with NAME sorting on the display name; any other field
                            // type is skipped.
                            for (int i=0;i<m_oOrderBy.length;i++) {
                                    PimFieldType pimFieldType = m_oOrderBy[i];
                                    JndiPimAddressEntryItemField pimAddressEntryItemField = this.getPimSession().getPimAddressEntryItemField();
	
                                    if (pimFieldType.equals(PimFieldType.FIRST_NAME)) {
                                            sortVector.add(pimAddressEntryItemField.getFirstName().getAttributeId());
                                    } else
                                    if (pimFieldType.equals(PimFieldType.LAST_NAME)) {
                                            sortVector.add(pimAddressEntryItemField.getLastName().getAttributeId());
                                    } else
                                    if (pimFieldType.equals(PimFieldType.EMAIL_ADDRESS)) {
                                            sortVector.add(pimAddressEntryItemField.getEmailAddress().getAttributeId());
                                    } else
                                    if (pimFieldType.equals(PimFieldType.NAME)) {
                                            sortVector.add(pimAddressEntryItemField.getDisplayName().getAttributeId());
                                    } else
                                    if (pimFieldType.equals(PimFieldType.TITLE)) {
                                            sortVector.add(pimAddressEntryItemField.getTitle().getAttributeId());
                                    }
                            }
                    } else {
                            // Falls back to the attributes recorded as criteria were added, e.g.
                            // after setLastName then setCity the last name attribute comes first.
                            sortVector = ((JndiPimAddressEntryItemFilter)this.getAddressEntryItemFilter()).getSortVector();
                    }
			
                    // A single key is sent, so only the first entry of sortVector ever affects the
                    // order.
                    com.sun.jndi.ldap.ctl.SortKey[] sortKey = new com.sun.jndi.ldap.ctl.SortKey[1];
                    if (sortVector.size() > 0) {
                            sortKey[0] = new com.sun.jndi.ldap.ctl.SortKey((String)sortVector.elementAt(0),
                                                    this.isAscending(),
                                                    null);
                    } else {
                            // With no usable sort attribute, including an order-by array whose
                            // fields all went unmapped, the search sorts by last name.
                            sortKey[0] = new com.sun.jndi.ldap.ctl.SortKey(this.getPimSession().getPimAddressEntryItemField().getLastName().getAttributeId(),
                                                    this.isAscending(),
                                                    null);
                    }
	
                    javax.naming.ldap.LdapContext context = this.getPimSession().getLdapContext();
                    // The sort control is marked non-critical, so a server that cannot sort still
                    // answers, just unsorted; the controls stay set on the session's context for
                    // its later requests.
                    context.setRequestControls(new javax.naming.ldap.Control[]{new com.sun.jndi.ldap.ctl.SortControl(sortKey,false)});
	
                    javax.naming.directory.SearchControls constraints = new javax.naming.directory.SearchControls();
                    constraints.setSearchScope(javax.naming.directory.SearchControls.SUBTREE_SCOPE);
	
                    String addressBaseDn = this.getPimSession().getAddressBookBaseDn();
                    // Searches the whole subtree under the address book base DN.
                    m_oNamingEnumeration = context.search(addressBaseDn,filterString,constraints);
	
                    // Cleared first so a rerun replaces the previous result instead of appending
                    // to it.
                    m_vDN.clear();
                    while (m_oNamingEnumeration.hasMoreElements()) {
                            String dn = ((javax.naming.NameClassPair)m_oNamingEnumeration.next()).getName();
                            // Names returned here are relative to the base DN; empty or
                            // single-space names are skipped, e.g. "cn=Ann" under base "ou=people"
                            // is stored as "cn=Ann, ou=people".
                            if (!dn.equals("") && !dn.equals(" ")) {
                                    dn = dn + ", " + addressBaseDn;
                                    m_vDN.add(dn);
                            }
                    }
                    // Set only after the whole result was read; if the search throws, the flag
                    // stays false and the next access retries.
                    m_bInitialized = true;
            } catch (Exception e) {
                throw new JndiPimException(e);
            }
    }

    /**
     * Returns address entry item in the refernce position of this collection
     *
     * @param num int 
     *
     * @return PimAddressEntryItem
     *
     * @throws com.lorrono.pim.exceptions.PimException 
     */
    public PimAddressEntryItem getAddressEntryItem(int num)
            throws PimException {

        if (!m_bInitialized) {
            this.initializeNamingEnumeration();
        }
        // Indexes at or past the count return null; a negative index reaches Vector.get, which
        // throws.
        if (num < this.getCount()) {
            String dn = (String)m_vDN.get(num);
            return new JndiPimAddressEntryItem(dn,this.getPimSession());
        }
        return null;
    }

    /**
     * Returns PimAddressEntryItem based on the passed string
     *
     * @param distinguishedName String
     *
     * @return PimAddressEntryItem
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimAddressEntryItem getAddressEntryItem(String distinguishedName)
            throws PimException {

        if (distinguishedName != null) {
            // Builds the item straight from the given DN, without running the search or consulting
            // m_vDN.
            return new JndiPimAddressEntryItem(distinguishedName,this.getPimSession());
        } else {
            return null;
        }
    }

    /**
     * Each generic method from here on forwards through the message item variant to the matching
     * address entry method.
     */
    public PimItem addItem()
            throws PimException {
        return this.addMessageItem();
    }

    public PimMessageItem addMessageItem()
            throws PimException {
        return this.addAddressEntryItem();
    }

    public PimItem getFirstItem()
            throws PimException {
        return this.getFirstMessageItem();
    }

    public PimMessageItem getFirstMessageItem()
            throws PimException {
        return this.getFirstAddressEntryItem();
    }

    public PimItem getItem(String string)
            throws PimException {
        return this.getMessageItem(string);
    }

    public PimItem getItem(int num)
            throws PimException {
        return this.getMessageItem(num);
    }

    public PimItem getLastItem()
            throws PimException {
        return this.getLastMessageItem();
    }

    public PimMessageItem getMessageItem(int num)
            throws PimException {
        return this.getAddressEntryItem(num);
    }

    public PimMessageItem getMessageItem(String string)
            throws PimException {
        return this.getAddressEntryItem(string);
    }

    /**
     * Returns the same filter object, so fetching it through this name also marks the cached
     * result stale.
     */
    public PimMessageItemFilter getMessageItemFilter()
            throws PimException {
        return this.getAddressEntryItemFilter();
    }

    public PimMessageItem getLastMessageItem()
            throws PimException {
        return this.getLastAddressEntryItem();
    }

    public PimItem getNextItem()
            throws PimException {
        return this.getNextMessageItem();
    }

    public PimMessageItem getNextMessageItem()
            throws PimException {
        return this.getNextAddressEntryItem();
    }

    public PimItem getPreviousItem()
            throws PimException {
        return this.getPreviousMessageItem();
    }

    public PimMessageItem getPreviousMessageItem()
            throws PimException {
        return this.getPreviousAddressEntryItem();
    }
}
