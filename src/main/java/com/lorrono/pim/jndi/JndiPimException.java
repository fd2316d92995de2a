package com.lorrono.pim.jndi;

import com.lorrono.pim.exceptions.PimException;

/**
 * The exception of the JNDI back end: wraps a JNDI (LDAP) error, or carries one of its own error codes.
 */
public class JndiPimException extends PimException
{

    /** logon() was called before addUserInfo() */
    public static final long NO_USER_INFO = 2L;


    public JndiPimException(Exception e)
    {
        super(e);
    }

    /**
     * Only NO_USER_INFO adds an explanation to the message; other codes show the number alone.
     */
    public JndiPimException(long lErrorCode)
    {
        super("JNDI PIM error " + lErrorCode
              + (lErrorCode == NO_USER_INFO ? ": no user info, call addUserInfo() before logon()" : ""));
    }

}
