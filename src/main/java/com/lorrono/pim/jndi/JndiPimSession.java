/*
 * Opens and holds an LDAP directory connection for one user's settings and hands it to the address
 * book code. logon builds the JNDI environment from the user info. It may first resolve the user
 * name to a full DN by an anonymous subtree search. It then binds with simple authentication or
 * anonymously, may retry anonymously after an authentication failure, and picks the attribute
 * mapping for the configured server type. getLdapContext and getPimAddressEntryItemField return
 * null until logon succeeds, and logoff closes the shared context.
 */
package com.lorrono.pim.jndi;

import com.lorrono.pim.interfaces.PimSession;
import com.lorrono.pim.jndi.util.JndiPimAddressEntryItemField;
import com.lorrono.pim.jndi.util.JndiPimAddressEntryItemFieldFactory;

import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

public class JndiPimSession implements PimSession
{

    /**
     * Prefix on the configured user name that switches logon to a DN search; everything after it
     * is used as the LDAP filter, so "<lookup>,(uid=jdoe)" searches with "(uid=jdoe)".
     */
    public static final String LOOKUP_STR = "<lookup>,";


    private JndiPimUserInfo m_oPimUserInfo = null;
    /**
     * Set only by logon; this one context is shared with callers through getLdapContext and closed
     * by logoff, which leaves the reference in place.
     */
    private LdapContext m_oLdapContext = null;
    private JndiPimAddressEntryItemField m_oPimAddressEntryItemField = null;


    public JndiPimSession(JndiPimUserInfo oPimUserInfo)
    {
        this.m_oPimUserInfo = oPimUserInfo;
    }


    public LdapContext getLdapContext() { return m_oLdapContext; }

    public String getAddressBookBaseDn() 
    {
        return this.m_oPimUserInfo.getJndiLdapABBaseDn();
    }


    /**
     * Resolves a search filter to a single fully qualified DN over a separate short-lived
     * anonymous connection, which is closed in finally whether or not the search succeeds. Returns
     * null when nothing matches and fails when more than one entry matches; every error, including
     * the empty-filter check, surfaces as JndiPimException.
     */
    private String lookupDn(String searchStr) throws JndiPimException
    {
        LdapContext oLdapContext = null;

        try
        {
            String szResultDn = null;

            String szBaseDn = getAddressBookBaseDn();

            // set the initial context props
            Hashtable oEnvironment = new Hashtable();

            // which context factory
            oEnvironment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");

            // default ldap port if none given
            String szLdapPort = this.m_oPimUserInfo.getJndiLdapPort();
            if (szLdapPort == null) { szLdapPort = "389"; }

            // ldap://host:port
            oEnvironment.put(Context.PROVIDER_URL,
                             "ldap://" + this.m_oPimUserInfo.getJndiLdapServer()
                             + ":" + szLdapPort);

            // Checked before any connection is opened, so an empty filter fails without a network
            // round trip.
            if (searchStr == null || searchStr.equals("")) 
            {
                throw new Exception("Empty search string");
            }

            oEnvironment.put(Context.SECURITY_AUTHENTICATION, "NONE");

            // Create an initial DirContext instance
            // Perform an anonymous bind
            oLdapContext = new InitialLdapContext(oEnvironment, null);

            SearchControls oSearchControls = new SearchControls();
            oSearchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);

            // use all attributes
            NamingEnumeration oNamingEnumeration = oLdapContext.search(szBaseDn, searchStr, oSearchControls);

            String szDN = "";

            // With no match, szResultDn stays null and null is returned.
            if (oNamingEnumeration.hasMore())
            {
                // Only the first result is used; a second one aborts the lookup so the bind never
                // uses an ambiguous DN.
                SearchResult oSearchResult = (SearchResult)oNamingEnumeration.next();

                // more than one match is an error
                if (oNamingEnumeration.hasMore()) { throw new Exception("Search resulted in multiple entries, please narrow your search"); }


                szDN = oSearchResult.getName();
                if (JndiPimUserInfo.DEBUG) { System.out.println("Result = " + szDN); }

                // make it fully qualified
                szResultDn = szDN;
                // Names relative to the search base are joined with it: "cn=Ann" under base
                // "o=Org" becomes "cn=Ann,o=Org".
                if (oSearchResult.isRelative())
                {
                    szResultDn = szResultDn + "," + szBaseDn;
                }
                if (JndiPimUserInfo.DEBUG) { System.out.println("Dn = " + szResultDn); }

            }

            return szResultDn;

        }
        catch (Exception e)
        {
            throw new JndiPimException(e);
        }
        finally
        {
            if (oLdapContext != null)
            {
                // Close failures are swallowed so they cannot replace the returned DN or the
                // exception already being thrown.
                try { oLdapContext.close(); } catch (Exception e) { if (JndiPimUserInfo.DEBUG) { e.printStackTrace(); } }
            }
        }

    }




    public void logon() throws JndiPimException
    {
        try
        {
            // set the initial context props
            Hashtable oEnvironment = new Hashtable();

            // which context factory
            oEnvironment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");

            // default ldap port if none given
            String szLdapPort = this.m_oPimUserInfo.getJndiLdapPort();
            if (szLdapPort == null) { szLdapPort = "389"; }

            // ldap://host:port
            oEnvironment.put(Context.PROVIDER_URL,
                             "ldap://" + this.m_oPimUserInfo.getJndiLdapServer()
                             + ":" + szLdapPort);

            // see if we should first search for a DN
            String szUserName = this.m_oPimUserInfo.getJndiLdapUserName();
            // A null or empty user name skips both the lookup and the credentials and binds
            // anonymously.
            if (szUserName != null && !szUserName.equals(""))
            {
               if (szUserName.startsWith(LOOKUP_STR))
               {
                   // strip the lookup part
                   String szSearchStr = szUserName.substring(LOOKUP_STR.length());

                   if (JndiPimUserInfo.DEBUG) { System.out.println("Search string = " + szSearchStr); }

                   // Replaces the configured name with the DN found, so the bind principal below
                   // is the resolved DN; a lookup failure aborts logon.
                   szUserName = lookupDn(szSearchStr);
               }
            

               oEnvironment.put(Context.SECURITY_AUTHENTICATION, "SIMPLE");
               oEnvironment.put(Context.SECURITY_PRINCIPAL, szUserName);
               oEnvironment.put(Context.SECURITY_CREDENTIALS, this.m_oPimUserInfo.getJndiLdapPassword());
            }
            else
            {
               // use anonymous access which only works for public data (naturally)
               oEnvironment.put(Context.SECURITY_AUTHENTICATION, "NONE");
            }




            // Create the initial directory context
            try
            {
               // The bind happens here; any failure other than AuthenticationException goes
               // straight to the outer catch.
               m_oLdapContext = new InitialLdapContext(oEnvironment, null);
            }
            catch (AuthenticationException ae)
            {
               // see if we should try anony access as a back up
               boolean tryAnonymous = this.m_oPimUserInfo.getJndiLdapTryAnonymousFallBack();
               // On retry the environment still holds the principal and credentials; only the
               // authentication type changes to NONE.
               if (tryAnonymous)
               {
                  // anonymous access on authentication failure
                  oEnvironment.put(Context.SECURITY_AUTHENTICATION, "NONE");

                  // retry the init
                  m_oLdapContext = new InitialLdapContext(oEnvironment, null);
               }
               else
               {
                  // throw the exception anyway
                  throw ae;
               }
            }


            // pick the attribute mapping for the ldap server type
            m_oPimAddressEntryItemField = JndiPimAddressEntryItemFieldFactory.get(m_oPimUserInfo.getPimLdapServerType());

        }
        catch (Exception e)
        {
            // Wraps every failure, including a rethrown AuthenticationException, in
            // JndiPimException; the attribute mapping is then left as it was.
            throw new JndiPimException(e);
        }

    }

    public JndiPimAddressEntryItemField getPimAddressEntryItemField()
    {
        return this.m_oPimAddressEntryItemField;
    }

    public JndiPimAddressBook getGlobalAddressBook() throws JndiPimException
    {
        try
        {
            // Any exception while constructing the address book is wrapped in JndiPimException.
            return new JndiPimAddressBook(this);
        }
        catch (Exception e) { throw new JndiPimException(e); }

    }

    public void logoff()
    {
        try 
        { 
            // Close errors are printed only in debug mode; the field is not reset, so
            // getLdapContext still returns the closed context.
            if (m_oLdapContext != null) { m_oLdapContext.close(); } 
        } 
        catch (Exception e) 
        { 
            if (JndiPimUserInfo.DEBUG) { e.printStackTrace(); }
        }
    }

}
