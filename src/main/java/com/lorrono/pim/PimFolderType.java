package com.lorrono.pim;

/**
 * The kinds of folder a PimContainer serves.
 *
 * @see com.lorrono.pim.interfaces.PimContainer
 */
public enum PimFolderType {
    GLOBAL_ADDRESS_BOOK
}
