package com.lorrono.pim.jndi;

import com.lorrono.pim.interfaces.PimMessageItemFilter;

/**
 * A JNDI filter on message items.
 *
 * @see com.lorrono.pim.jndi.JndiPimAddressEntryItemFilter
 */
public abstract class JndiPimMessageItemFilter implements PimMessageItemFilter
{
}
