package com.lorrono.pim;

/**
 * The kind of LDAP server a user logs on to: Active Directory / Exchange or Sun ONE Directory Server.
 *
 * @see com.lorrono.pim.interfaces.PimUserInfo
 */
public enum PimLdapServerType {
    EXCHANGE, SUN_ONE
}
