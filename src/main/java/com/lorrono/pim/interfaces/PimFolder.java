package com.lorrono.pim.interfaces;

/**
 * A folder of the store.
 */
public interface PimFolder {
}
