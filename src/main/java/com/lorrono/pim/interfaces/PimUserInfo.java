package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimLdapServerType;

/**
 * The logon settings of a user, set after PimContainer.addUserInfo() and before logon().
 */
public interface PimUserInfo {

    public void setJndiLdapServer(String szServer);

    public void setJndiLdapPort(String szPort);

    public void setJndiLdapUserName(String szUserName);

    public void setJndiLdapPassword(String szPassword);

    public void setJndiLdapABBaseDn(String szABBaseDn);

    public void setJndiLdapTryAnonymousFallBack(boolean bTryAnonymousFallBack);

    public void setPimLdapServerType(PimLdapServerType oPimLdapServerType);
}
