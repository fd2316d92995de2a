package com.lorrono.pim;

/**
 * The time zones a PimContainer may be set to.
 *
 * @see com.lorrono.pim.interfaces.PimContainer
 */
public enum PimTimeZoneType {
}
