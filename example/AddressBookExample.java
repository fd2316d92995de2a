/*
 * Reads seven command-line arguments, logs on to an LDAP directory, then prints the current user
 * and the matching entries of the global address book. The calls go in a fixed order: addUserInfo,
 * the setters on the returned settings, logon, then the reads, then logoff. Any PimException on
 * the way prints its message and ends the program with status 1.
 */
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimLdapServerType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimUserInfo;
import com.lorrono.pim.jndi.JndiPimContainer;

/**
 * The README's example: logs on to an LDAP directory through JndiPimContainer, prints the logged-on user's
 * entry, then the entries of the global address book whose name starts with the given one, sorted.
 */
public class AddressBookExample
{

    public static void main(String[] args)
    {
        // Exactly seven arguments are needed; any other count prints the usage line and exits with
        // status 2, which keeps it apart from the status 1 used for PIM errors.
        if (args.length != 7)
        {
            System.err.println("usage: AddressBookExample server port baseDn EXCHANGE|SUN_ONE userName password name");
            System.exit(2);
        }

        try
        {
            JndiPimContainer container = new JndiPimContainer();
            PimUserInfo userInfo = container.addUserInfo();
            userInfo.setJndiLdapServer(args[0]);
            userInfo.setJndiLdapPort(args[1]);
            userInfo.setJndiLdapABBaseDn(args[2]);
            // valueOf is case-sensitive and takes only EXCHANGE or SUN_ONE; any other text throws
            // IllegalArgumentException, which is not a PimException and so is not caught below.
            userInfo.setPimLdapServerType(PimLdapServerType.valueOf(args[3]));
            userInfo.setJndiLdapUserName(args[4]);
            userInfo.setJndiLdapPassword(args[5]);
            // Logon comes after every setting has been stored on userInfo.
            container.logon();

            System.out.println("Logged on as:");
            print(container.getCurrentUser());

            // getFolder returns a PimFolder, and the cast works only if that folder also
            // implements PimAddressBook, as JndiPimAddressBook does.
            PimAddressEntryItems items = ((PimAddressBook)container.getFolder(PimFolderType.GLOBAL_ADDRESS_BOOK)).getAddressEntryItems();
            // Each set call adds a field to match, so this call restricts the collection by the
            // name given as the last argument.
            items.getAddressEntryItemFilter().setName(args[6]);
            items.sort(PimSortType.ASCENDING);

            System.out.println(items.getCount() + " entries for \"" + args[6] + "\":");
            // getFirst starts the walk and getNext moves it on; the loop ends on the first null.
            for (PimAddressEntryItem item = items.getFirstAddressEntryItem(); item != null; item = items.getNextAddressEntryItem())
            {
                print(item);
            }

            // Logoff sits inside the try, so it is skipped when an earlier call throws.
            container.logoff();
        }
        catch (PimException e)
        {
            System.err.println("PIM error: " + e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Prints four fields on one indented line, separated by " | "; a field the entry lacks comes
     * back null and prints as the text "null".
     */
    private static void print(PimAddressEntryItem item) throws PimException
    {
        System.out.println("  " + item.getDisplayName() + " | " + item.getEmailAddress() + " | "
                           + item.getCompanyName() + " | " + item.getBusinessTelephoneNumber());
    }

}
