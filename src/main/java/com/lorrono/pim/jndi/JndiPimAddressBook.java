package com.lorrono.pim.jndi;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFolder;

/**
 * The global address book of a JNDI session: the entries under the address book base DN.
 *
 * @see com.lorrono.pim.jndi.JndiPimAddressEntryItems
 */
public class JndiPimAddressBook implements PimAddressBook, PimFolder
{

    private JndiPimSession m_oPimSession = null;


    public JndiPimAddressBook(JndiPimSession pimSession)
    {
        this.m_oPimSession = pimSession;
    }

    /**
     * @return a new collection of the address book's entries, with an empty filter
     */
    public PimAddressEntryItems getAddressEntryItems() throws PimException
    {
        return new JndiPimAddressEntryItems(m_oPimSession);
    }

}
