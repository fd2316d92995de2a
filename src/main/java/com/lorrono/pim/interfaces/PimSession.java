package com.lorrono.pim.interfaces;

/**
 * A user's session with the store.
 */
public interface PimSession {
}
