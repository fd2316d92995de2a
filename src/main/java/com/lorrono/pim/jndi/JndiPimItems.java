/*
 * Keeps one shared cursor position for an item collection and leaves counting, lookup, creation,
 * deletion and navigation to subclasses. The protected helpers move that cursor and return its new
 * value, so first, next, previous and last item methods can fetch by the returned position.
 */
package com.lorrono.pim.jndi;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimItems;

public abstract class JndiPimItems implements PimItems
{

    private int m_index = 0;


    protected int getNextIndex()
    {
        // Increments before returning, so on a fresh object the first call yields 1, not 0; the
        // value is not capped at getCount.
        m_index++;

        return m_index;
    }


    protected int getLastIndex() throws JndiPimException
    {
        try 
        { 
            // With 5 items this sets the cursor to 4; with none it becomes -1. Any failure from
            // getCount is wrapped in JndiPimException.
            m_index = (this.getCount() - 1);
        }
        catch (Exception e) { throw new JndiPimException(e); }

        return m_index;
    }

    
    protected int getPreviousIndex()
    {
        m_index--;

        // Clamps at zero, so calling this at position 0 returns 0 again.
        if (m_index < 0) { m_index = 0; }

        return m_index;
    }


    protected int getFirstIndex()
    {
        m_index = 0;

        return m_index;
    }




    // PimItems

    public abstract int getCount() throws PimException;

    public abstract PimItem getItem(int position) throws PimException;

    public abstract PimItem getItem(String id) throws PimException;

    public abstract PimItem addItem() throws PimException;

    public abstract void delete() throws PimException;

    public abstract PimItem getFirstItem() throws PimException;

    public abstract PimItem getNextItem() throws PimException;

    public abstract PimItem getLastItem() throws PimException;

    public abstract PimItem getPreviousItem() throws PimException;

	// no-op here; subclasses may override
	public void setRequestPageSize(int rps) throws PimException
    {
    }
}
