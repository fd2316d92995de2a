package com.lorrono.pim.jndi.util;

import com.lorrono.pim.PimLdapServerType;

/**
 * Picks the attribute mapping for an LDAP server type.
 */
public class JndiPimAddressEntryItemFieldFactory
{

    /**
     * @return the Sun ONE mapping for PimLdapServerType.SUN_ONE, otherwise the Active Directory / Exchange mapping
     */
    public static JndiPimAddressEntryItemField get(PimLdapServerType oPimLdapServerType)
    {
        if (oPimLdapServerType == PimLdapServerType.SUN_ONE) { return new JndiPimAddressEntryItemFieldSunOne(); }

        return new JndiPimAddressEntryItemFieldExchange();
    }

}
