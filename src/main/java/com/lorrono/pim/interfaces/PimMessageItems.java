/*
 * Declares a collection of message items: it extends the generic item collection with typed ways
 * to add items, fetch them by position or id, and browse first, next, last or previous, plus a
 * filter and a sort.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;

/**
 * A collection of message items.
 */
public interface PimMessageItems extends PimItems {

    public PimMessageItem addMessageItem() throws PimException;

    public PimMessageItem getMessageItem(int num) throws PimException;

    public PimMessageItem getMessageItem(String id) throws PimException;

    public PimMessageItemFilter getMessageItemFilter() throws PimException;

    public PimMessageItem getFirstMessageItem() throws PimException;

    public PimMessageItem getNextMessageItem() throws PimException;

    public PimMessageItem getLastMessageItem() throws PimException;

    public PimMessageItem getPreviousMessageItem() throws PimException;

    /**
     * Takes only a direction; which field is sorted on is not given here.
     */
    public void sort(PimSortType pimSortType) throws PimException;
}
