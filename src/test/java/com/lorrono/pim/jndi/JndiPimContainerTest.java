/*
 * Runs the JNDI container against an in-memory LDAP directory that starts once per class on a free
 * loopback port and loads from an LDIF file. Each test builds a container through container(),
 * which only fills in the user info, or through logon(), which also logs on with the shared
 * password. addressBook() then opens a fresh address book collection, and emails() flattens it
 * into e-mail addresses in position order so results compare as lists. The four e-mail constants
 * identify the expected entries, and their order in each assertion is the order the collection
 * must return.
 */
package com.lorrono.pim.jndi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimLdapServerType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimMessageItems;
import com.lorrono.pim.interfaces.PimUserInfo;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.naming.AuthenticationException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests JndiPimContainer, and the address book it serves, against UnboundID's in-memory directory server, loaded from addressbook.ldif.
 */
public class JndiPimContainerTest {

    private static final String BASE_DN = "dc=example,dc=com";
    /**
     * John's bind DN, also passed as an item id to fetch his entry directly.
     */
    private static final String JOHN_DN = "uid=jsmith,ou=people,dc=example,dc=com";
    private static final String JOHN = "john.smith@example.com";
    private static final String MARY = "mary.jones@example.com";
    private static final String ALAN = "alan.smithers@widgets.example";
    private static final String GROUP = "engineering@example.com";

    /**
     * Static so the bind interceptor below can search it; it is read only during binds, after
     * startDirectory has assigned it.
     */
    private static InMemoryDirectoryServer m_oServer = null;

    @BeforeClass
    public static void startDirectory() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE_DN);
        // A null schema turns off schema checking, so entries with attributes such as
        // sAMAccountName load without a schema that defines them.
        config.setSchema(null);
        // Port 0 lets the system pick a free port; container() reads the real one back with
        // getListenPort().
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        // Active Directory also binds a DOMAIN\\user name: resolve it by sAMAccountName as it does
        config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
            public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
                SimpleBindRequest bind = request.getRequest();
                // For example, the bind name EXAMPLE\jsmith gives pos 7, so the search looks for
                // sAMAccountName=jsmith and the bind goes on with that entry's DN and the original
                // password; names without a backslash, such as full DNs, pass through unchanged.
                int pos = bind.getBindDN().indexOf('\\');
                if (pos != -1) {
                    String dn = m_oServer.searchForEntry(BASE_DN, SearchScope.SUB,
                            Filter.createEqualityFilter("sAMAccountName", bind.getBindDN().substring(pos + 1))).getDN();
                    request.setRequest(new SimpleBindRequest(dn, bind.getPassword().getValue()));
                }
            }
        });
        m_oServer = new InMemoryDirectoryServer(config);
        // The true argument clears any existing entries before the import.
        m_oServer.importFromLDIF(true, "src/test/resources/addressbook.ldif");
        m_oServer.startListening();
    }

    @AfterClass
    public static void stopDirectory() {
        // The true argument also closes client connections that are still open.
        m_oServer.shutDown(true);
    }

    /**
     * Fills in every logon setting for the local server but does not log on, so tests can call
     * logon() themselves and check how it fails.
     */
    private static JndiPimContainer container(PimLdapServerType serverType, String userName, String password, boolean tryAnonymous)
            throws Exception {
        JndiPimContainer container = new JndiPimContainer();
        PimUserInfo userInfo = container.addUserInfo();
        userInfo.setJndiLdapServer("localhost");
        userInfo.setJndiLdapPort(String.valueOf(m_oServer.getListenPort()));
        userInfo.setJndiLdapUserName(userName);
        userInfo.setJndiLdapPassword(password);
        userInfo.setJndiLdapABBaseDn(BASE_DN);
        userInfo.setJndiLdapTryAnonymousFallBack(tryAnonymous);
        userInfo.setPimLdapServerType(serverType);
        return container;
    }

    /**
     * Every entry a test logs on as must accept the password secret.
     */
    private static JndiPimContainer logon(PimLdapServerType serverType, String userName) throws Exception {
        JndiPimContainer container = container(serverType, userName, "secret", false);
        container.logon();
        return container;
    }

    /**
     * Each call yields a new collection with an empty filter, which is why tests call this again
     * before setting a different filter.
     */
    private static PimAddressEntryItems addressBook(JndiPimContainer container) throws Exception {
        return ((PimAddressBook)container.getFolder(PimFolderType.GLOBAL_ADDRESS_BOOK)).getAddressEntryItems();
    }

    /**
     * Reads entries by position from 0 to getCount()-1, so the list follows the collection's
     * current sort order.
     */
    private static List emails(PimAddressEntryItems items) throws Exception {
        Vector emails = new Vector();
        for (int i = 0; i < items.getCount(); i++) {
            emails.add(items.getAddressEntryItem(i).getEmailAddress());
        }
        return emails;
    }

    /**
     * The thrown exception must itself be a JndiPimException; the loop then walks the cause chain
     * until it reaches an instance of the expected class or a throwable with no cause. fail()
     * throws an AssertionError, which is not an Exception, so a logon that succeeds escapes the
     * catch and fails the test.
     */
    private static void assertLogonFails(JndiPimContainer container, Class cause) {
        try {
            container.logon();
            fail("logon succeeded");
        } catch (Exception e) {
            assertTrue(e instanceof JndiPimException);
            Throwable t = e;
            while (t.getCause() != null && !cause.isInstance(t)) {
                t = t.getCause();
            }
            assertTrue(t.toString(), cause.isInstance(t));
        }
    }

    @Test
    public void logsOnWithDnOrAnonymouslyAndLogsOff() throws Exception {
        JndiPimContainer container = logon(PimLdapServerType.EXCHANGE, JOHN_DN);
        // Four entries are expected whether the container binds as John or, with a null user name,
        // anonymously.
        assertEquals(4, addressBook(container).getCount());
        container.logoff();

        container = logon(PimLdapServerType.EXCHANGE, null);
        assertEquals(4, addressBook(container).getCount());
        container.logoff();
    }

    @Test
    public void wrongPasswordFallsBackToAnonymousOnlyWhenAsked() throws Exception {
        // Without fallback, the refused password must surface as a JNDI AuthenticationException
        // somewhere in the cause chain.
        assertLogonFails(container(PimLdapServerType.EXCHANGE, JOHN_DN, "wrong", false), AuthenticationException.class);

        // With fallback, the same wrong password still logs on and sees the same four entries.
        JndiPimContainer container = container(PimLdapServerType.EXCHANGE, JOHN_DN, "wrong", true);
        container.logon();
        assertEquals(4, addressBook(container).getCount());
    }

    @Test
    public void lookupUserNameBindsAsTheEntryItFinds() throws Exception {
        // A user name of the form <lookup>,(filter) must bind as the entry the filter finds.
        logon(PimLdapServerType.EXCHANGE, "<lookup>,(sAMAccountName=jsmith)").logoff();

        assertLogonFails(container(PimLdapServerType.EXCHANGE, "<lookup>,(sAMAccountName=jsmith)", "wrong", false),
                AuthenticationException.class);
        // A filter that finds no entry must fail with a JndiPimException; since the thrown
        // exception already is one, this checks only its type.
        assertLogonFails(container(PimLdapServerType.EXCHANGE, "<lookup>,(sAMAccountName=nobody)", "secret", false),
                JndiPimException.class);
    }

    @Test
    public void logonWithoutUserInfoFailsWithErrorCode2() {
        try {
            new JndiPimContainer().logon();
            fail("logon succeeded");
        } catch (Exception e) {
            // The message is built from NO_USER_INFO, which is 2, giving JNDI PIM error 2: no user
            // info, call addUserInfo() before logon().
            assertTrue(e.getMessage(), e.getMessage().contains("error 2: no user info"));
        }
    }

    @Test
    public void globalAddressBookHoldsUsersAndGroupsWithMailButNoSystemMailbox() throws Exception {
        JndiPimContainer container = logon(PimLdapServerType.SUN_ONE, JOHN_DN);
        // The expected default order is Mary, John, Alan, then the group entry.
        assertEquals(Arrays.asList(MARY, JOHN, ALAN, GROUP), emails(addressBook(container)));

        // Passing a folder name as well as the type must give the same four entries.
        PimAddressBook named = (PimAddressBook)container.getFolder(PimFolderType.GLOBAL_ADDRESS_BOOK, "Global Address List");
        assertEquals(4, named.getAddressEntryItems().getCount());
    }

    @Test
    public void searchesByPrefixExactAndNameFields() throws Exception {
        JndiPimContainer container = logon(PimLdapServerType.EXCHANGE, JOHN_DN);

        PimAddressEntryItems items = addressBook(container);
        // Fax numbers match as a prefix: +1 555 01 finds John, whose fax is +1 555 0101.
        items.getAddressEntryItemFilter().setBusinessFaxNumber("+1 555 01");
        assertEquals(Arrays.asList(JOHN), emails(items));

        items = addressBook(container);
        items.getAddressEntryItemFilter().setName("Smith");
        // Names match as a prefix too, so Smith finds Alan as well as John, listed in first-name
        // order.
        assertEquals(Arrays.asList(ALAN, JOHN), emails(items));

        items = addressBook(container);
        items.getAddressEntryItemFilter().setUid("john");
        // Uid matches exactly: john finds nothing, while the full value john.smith finds John.
        assertEquals(0, items.getCount());

        items = addressBook(container);
        items.getAddressEntryItemFilter().setUid("john.smith");
        assertEquals(Arrays.asList(JOHN), emails(items));

        items = addressBook(container);
        ((JndiPimAddressEntryItemFilter)items.getAddressEntryItemFilter()).setLogonName("mjones");
        assertEquals(Arrays.asList(MARY), emails(items));

        // a wildcard in an exact match is a plain character
        items = addressBook(container);
        // An asterisk must not act as a wildcard, so neither john* nor a lone * matches any entry.
        items.getAddressEntryItemFilter().setUid("john*");
        assertEquals(0, items.getCount());

        items = addressBook(container);
        ((JndiPimAddressEntryItemFilter)items.getAddressEntryItemFilter()).setLogonName("*");
        assertEquals(0, items.getCount());
    }

    @Test
    public void fieldsJoinWithOrByDefaultAndWithAndWhenSet() throws Exception {
        JndiPimContainer container = logon(PimLdapServerType.EXCHANGE, JOHN_DN);

        // A null operand leaves the default OR, so entries with company Acme or title Engineer
        // count 3; AND keeps only the 1 entry that has both.
        for (PimFilterOperandType operand : new PimFilterOperandType[] { null, PimFilterOperandType.AND }) {
            PimAddressEntryItems items = addressBook(container);
            PimAddressEntryItemFilter filter = items.getAddressEntryItemFilter();
            filter.setOperand(operand);
            filter.setCompanyName("Acme");
            filter.setTitle("Engineer");
            assertEquals(operand == null ? 3 : 1, items.getCount());
        }
    }

    @Test
    public void specialCharactersInAValueAreEscaped() throws Exception {
        PimAddressEntryItems items = addressBook(logon(PimLdapServerType.EXCHANGE, JOHN_DN));
        // Parentheses are LDAP filter syntax, so the value must be escaped to match Alan's
        // company.
        items.getAddressEntryItemFilter().setCompanyName("Widgets (UK)");
        assertEquals(Arrays.asList(ALAN), emails(items));
    }

    @Test
    public void sortsByOrderByFirstFilteredFieldOrLastName() throws Exception {
        JndiPimContainer container = logon(PimLdapServerType.EXCHANGE, JOHN_DN);

        PimAddressEntryItems items = addressBook(container);
        // With no order and no filter set, a descending sort gives Alan, John, Mary, with the
        // group entry still last.
        items.sort(PimSortType.DESCENDING);
        assertEquals(Arrays.asList(ALAN, JOHN, MARY, GROUP), emails(items));

        items = addressBook(container);
        // Ordering by first name ascending gives the same sequence, Alan, John, Mary, then the
        // group.
        items.setOrderBy(new PimFieldType[] { PimFieldType.FIRST_NAME });
        assertEquals(Arrays.asList(ALAN, JOHN, MARY, GROUP), emails(items));

        // setName sorts by first name, not by last name
        items = addressBook(container);
        items.getAddressEntryItemFilter().setName("Smith");
        items.sort(PimSortType.DESCENDING);
        // Descending puts John before Alan.
        assertEquals(Arrays.asList(JOHN, ALAN), emails(items));
    }

    @Test
    public void browsesByPositionAndDn() throws Exception {
        PimAddressEntryItems items = addressBook(logon(PimLdapServerType.EXCHANGE, JOHN_DN));

        // Browsing shares one cursor: first gives Mary, next gives John, and the untyped
        // getNextItem moves on to Alan.
        assertEquals(MARY, items.getFirstAddressEntryItem().getEmailAddress());
        assertEquals(JOHN, items.getNextAddressEntryItem().getEmailAddress());
        assertEquals(ALAN, ((PimAddressEntryItem)items.getNextItem()).getEmailAddress());
        // Previous steps back to John, last jumps to the group entry, and next past the last
        // returns null instead of throwing.
        assertEquals(JOHN, items.getPreviousAddressEntryItem().getEmailAddress());
        assertEquals(GROUP, items.getLastAddressEntryItem().getEmailAddress());
        assertNull(items.getNextAddressEntryItem());

        // The address entry collection is also a PimMessageItems; previous from the first entry
        // stays on Mary instead of returning null.
        PimMessageItems messageItems = items;
        assertEquals(MARY, ((PimAddressEntryItem)messageItems.getFirstMessageItem()).getEmailAddress());
        assertEquals(MARY, ((PimAddressEntryItem)messageItems.getPreviousItem()).getEmailAddress());
        // Positions are zero-based, so 2 is Alan, the third entry; a string id is taken as the
        // entry's DN.
        assertEquals(ALAN, ((PimAddressEntryItem)messageItems.getItem(2)).getEmailAddress());
        assertEquals(JOHN, ((PimAddressEntryItem)messageItems.getMessageItem(JOHN_DN)).getEmailAddress());
    }

    @Test
    public void readsAnEntryThroughTheServerTypesMapping() throws Exception {
        PimAddressEntryItem john = addressBook(logon(PimLdapServerType.EXCHANGE, JOHN_DN)).getAddressEntryItem(JOHN_DN);
        // Under the Exchange mapping John has no middle name, and home zip reads the same value as
        // business zip.
        assertEquals(Arrays.asList("Smith, John", "John", null, "Smith", JOHN, "Acme Corporation", "Engineer",
                        "1 Main Street", "Springfield", "IL", "62701", "USA", "+1 555 0100", "+1 555 0101",
                        "+1 555 0102", "+1 555 0103", "john.smith", "jsmith", "62701"),
                Arrays.asList(john.getDisplayName(), john.getFirstName(), john.getMiddleName(), john.getLastName(),
                        john.getEmailAddress(), john.getCompanyName(), john.getTitle(),
                        john.getBusinessStreet(), john.getBusinessCity(), john.getBusinessState(), john.getBusinessZip(),
                        john.getBusinessCountry(), john.getBusinessTelephoneNumber(), john.getBusinessFaxNumber(),
                        john.getHomeTelephoneNumber(), john.getMobileTelephoneNumber(), john.getUid(), john.getLogonName(), john.getHomeZip()));

        john = addressBook(logon(PimLdapServerType.SUN_ONE, JOHN_DN)).getAddressEntryItem(JOHN_DN);
        // The Sun ONE mapping reads different display name and company values, and uid and logon
        // name both give jsmith.
        assertEquals(Arrays.asList("John Smith", "Acme", "1 Main Street", "62701", "+1 555 0101", "jsmith", "jsmith"),
                Arrays.asList(john.getDisplayName(), john.getCompanyName(), john.getHomeStreet(), john.getHomeZip(),
                        john.getBusinessFaxNumber(), john.getUid(), john.getLogonName()));
    }

    @Test
    public void findsTheCurrentUserFromEachUserNameForm() throws Exception {
        assertEquals(JOHN, logon(PimLdapServerType.SUN_ONE, JOHN_DN).getCurrentUser().getEmailAddress());
        assertEquals(JOHN, logon(PimLdapServerType.EXCHANGE, "EXAMPLE\\jsmith").getCurrentUser().getEmailAddress());
        assertEquals(MARY, logon(PimLdapServerType.EXCHANGE, "<lookup>,(sAMAccountName=mjones)").getCurrentUser().getEmailAddress());
    }
}
