package com.lorrono.pim;

/**
 * How the fields of a filter are joined: OR (the default) or AND.  OPEN and CLOSE mark a group of fields.
 *
 * @see com.lorrono.pim.interfaces.PimAddressEntryItemFilter
 */
public enum PimFilterOperandType {
    OR, AND, OPEN, CLOSE
}
