package com.lorrono.pim.jndi;

import com.lorrono.pim.PimLdapServerType;
import com.lorrono.pim.interfaces.PimUserInfo;

/**
 * The logon settings of a JNDI (LDAP) user: the server and port (null means 389), the user name
 * (a DN, DOMAIN&#92;user, or &lt;lookup&gt;,(filter)), its password, the address book base DN,
 * whether to fall back to anonymous access when the password is refused, and the server type.
 *
 * @see com.lorrono.pim.jndi.JndiPimSession
 */
public class JndiPimUserInfo implements PimUserInfo
{

    /** print what the back end does */
    public static boolean DEBUG = false;


    private String m_szJndiLdapServer = null;
    private String m_szJndiLdapPort = null;
    private String m_szJndiLdapUserName = null;
    private String m_szJndiLdapPassword = null;
    private String m_szJndiLdapABBaseDn = null;
    private boolean m_bJndiLdapTryAnonymousFallBack = false;
    private PimLdapServerType m_oPimLdapServerType = null;


    public String getJndiLdapServer() { return m_szJndiLdapServer; }
    public void setJndiLdapServer(String szServer) { m_szJndiLdapServer = szServer; }

    public String getJndiLdapPort() { return m_szJndiLdapPort; }
    public void setJndiLdapPort(String szPort) { m_szJndiLdapPort = szPort; }

    public String getJndiLdapUserName() { return m_szJndiLdapUserName; }
    public void setJndiLdapUserName(String szUserName) { m_szJndiLdapUserName = szUserName; }

    public String getJndiLdapPassword() { return m_szJndiLdapPassword; }
    public void setJndiLdapPassword(String szPassword) { m_szJndiLdapPassword = szPassword; }

    public String getJndiLdapABBaseDn() { return m_szJndiLdapABBaseDn; }
    public void setJndiLdapABBaseDn(String szABBaseDn) { m_szJndiLdapABBaseDn = szABBaseDn; }

    public boolean getJndiLdapTryAnonymousFallBack() { return m_bJndiLdapTryAnonymousFallBack; }
    public void setJndiLdapTryAnonymousFallBack(boolean bTryAnonymousFallBack) { m_bJndiLdapTryAnonymousFallBack = bTryAnonymousFallBack; }

    public PimLdapServerType getPimLdapServerType() { return m_oPimLdapServerType; }
    public void setPimLdapServerType(PimLdapServerType oPimLdapServerType) { m_oPimLdapServerType = oPimLdapServerType; }

}
