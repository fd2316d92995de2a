/*
 * Declares one lookup that returns a PAB URI string or throws PimException.
 */
package com.lorrono.pim.jndi.util;

import com.lorrono.pim.exceptions.PimException;

public interface SunOnePABHelperInterface
{
    public String getPABUri() throws PimException;
}
