package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * A collection of items, browsed by position, by id, or first / next / previous / last.
 */
public interface PimItems {

    public int getCount() throws PimException;

    public PimItem getItem(int position) throws PimException;

    public PimItem getItem(String id) throws PimException;

    public PimItem addItem() throws PimException;

    public void delete() throws PimException;

    public PimItem getFirstItem() throws PimException;

    public PimItem getNextItem() throws PimException;

    public PimItem getLastItem() throws PimException;

    public PimItem getPreviousItem() throws PimException;

    public void setRequestPageSize(int rps) throws PimException;
}
