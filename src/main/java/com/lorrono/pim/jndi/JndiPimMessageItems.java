package com.lorrono.pim.jndi;

import com.lorrono.pim.interfaces.PimMessageItems;

/**
 * A JNDI collection of message items: keeps the session its items are read through.
 *
 * @see com.lorrono.pim.jndi.JndiPimAddressEntryItems
 */
public abstract class JndiPimMessageItems extends JndiPimItems implements PimMessageItems
{

    private JndiPimSession m_oPimSession = null;


    public JndiPimMessageItems(JndiPimSession pimSession)
    {
        this.m_oPimSession = pimSession;
    }

    public JndiPimSession getPimSession()
    {
        return this.m_oPimSession;
    }

}
