package com.lorrono.pim.jndi;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimTimeZoneType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimUserInfo;

/**
 * Class JndiPimContainer is a JNDI implemenation for the main entry to the PIM model.  It is the class that connects into the LDAP store
 * and pulls out the global address book folder.
 *
 * @see com.lorrono.pim.interfaces.PimContainer
 * @see com.lorrono.pim.interfaces.PimFolder
 */
public class JndiPimContainer implements PimContainer {

    /**
     * Set by addUserInfo; logon fails with NO_USER_INFO without it.
     */
    private JndiPimUserInfo m_oPimUserInfo = null;
    private JndiPimSession m_oPimSession = null;

    private boolean m_bLoggedOn = false;

    /** 
     * Add the user to the container
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimUserInfo addUserInfo()
            throws PimException {

        // Replaces any earlier user info; the next logon uses this one.
        m_oPimUserInfo = new JndiPimUserInfo();

        return m_oPimUserInfo;
    }

    /**
     * @return PimAddressEntryItem representing the current logged in user
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimAddressEntryItem getCurrentUser()
            throws PimException {

            // Needs a prior logon, since the session is created there.
            PimAddressBook pimAddressBook = (PimAddressBook)this.getFolder(PimFolderType.GLOBAL_ADDRESS_BOOK);

        PimAddressEntryItems pimAddressEntryItems = pimAddressBook.getAddressEntryItems();
            JndiPimAddressEntryItemFilter pimAddressEntryItemFilter = (JndiPimAddressEntryItemFilter)pimAddressEntryItems.getAddressEntryItemFilter();

            // The user name is reduced to a bare logon name from one of three formats.
            String userDn = m_oPimUserInfo.getJndiLdapUserName();

            // Lookup form: the text between the first '=' and the next ')'.
            if (userDn.startsWith(JndiPimSession.LOOKUP_STR)) {
                int startPos = userDn.indexOf("=");
                int endPos = userDn.indexOf(")",startPos);
                userDn = userDn.substring(startPos+1,endPos);
            } else {

                    // Check if its the DN format
                    int pos = userDn.indexOf("=");
                    // DN form: the text between the first '=' and the first ','.
                    // "cn=jdoe,ou=Staff" gives "jdoe".
                    if (pos!=-1) {
                            userDn = userDn.substring(pos+1,userDn.indexOf(","));
                    } else {
                    // Otherwise its the NT domain format
                            pos = userDn.indexOf("\\");
                            // NT domain form: "DOMAIN\jdoe" gives "jdoe". A name with neither '='
                            // nor '\' is used as it is.
                            if (pos!=-1) {
                                     userDn = userDn.substring(pos+1);
                            }
                    }
            }

            // The filter ignores OPEN and CLOSE, so the operand stays as it was. The logon clause
            // joins any criteria already on that filter under that operand.
            pimAddressEntryItemFilter.setOperand(PimFilterOperandType.OPEN);
                pimAddressEntryItemFilter.setLogonName(userDn);
            pimAddressEntryItemFilter.setOperand(PimFilterOperandType.CLOSE);
            // Returns the first match in the search's sort order.
            return pimAddressEntryItems.getFirstAddressEntryItem();
    }

    /**
     * Retrieve a Folder object
     *
     * @param pimFolderType
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimFolder getFolder(PimFolderType pimFolderType)
            throws PimException {

        return this.getFolder(pimFolderType, null);
    }

    /**
     * Retrieve a Foldre object by name
     *
     * @param pimFolderName
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimFolder getFolder(String pimFolderName)
            throws PimException {

        return null;
    }

    /**
     * Retrieve a Foldre object by name and folder type
     *
     * @param pimFolderType
     * @param pimFolderName
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimFolder getFolder(PimFolderType pimFolderType, String pimFolderName)
            throws PimException {

        // Only the global address book is served. Any other type gives null, and the name is not
        // used.
        if (pimFolderType.equals(PimFolderType.GLOBAL_ADDRESS_BOOK)) {
            return m_oPimSession.getGlobalAddressBook();
        } else {
            return null;
        }
    }

    /**
     * Log off!
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public void logoff()
            throws PimException {

        m_oPimSession.logoff();
    }

    /**
     * Log on!
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public void logon()
            throws PimException {

            try {

                    if (m_oPimUserInfo == null) {
                            throw new JndiPimException(JndiPimException.NO_USER_INFO);
                    }
                    // A repeat logon ends the earlier session first.
                    if (m_bLoggedOn) {
                            this.logoff();
                    }

                    m_oPimSession = new JndiPimSession(m_oPimUserInfo);
                    m_oPimSession.logon();

                    // Set only after the session logon succeeds; any failure is rethrown as a
                    // JndiPimException.
                    m_bLoggedOn = true;
            } catch (Exception e) {
                throw new JndiPimException(e);
            }
    }

    /**
     * Set the time zone
     * NOT SUPPRTED
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public void setTimeZone(PimTimeZoneType pimTimeZoneType)
            throws PimException {
    }

    /**
     * Returns the root folder
     * NOT SUPPRTED
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimFolder getRootFolder()
            throws PimException {
        return null;
    }

    /**
     * Returns the public root folder 
     * NOT SUPPRTED
     *
     * @throws com.lorrono.pim.exceptions.PimException
     */
    public PimFolder getPublicRootFolder()
            throws PimException {
        return null;
    }
}
