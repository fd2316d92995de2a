package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimTimeZoneType;
import com.lorrono.pim.exceptions.PimException;

/**
 * The main entry to the PIM model: logs a user on to the store and serves its folders.
 */
public interface PimContainer {

    public PimUserInfo addUserInfo() throws PimException;

    public PimAddressEntryItem getCurrentUser() throws PimException;

    public PimFolder getFolder(PimFolderType pimFolderType) throws PimException;

    public PimFolder getFolder(String pimFolderName) throws PimException;

    public PimFolder getFolder(PimFolderType pimFolderType, String pimFolderName) throws PimException;

    public void logoff() throws PimException;

    public void logon() throws PimException;

    public void setTimeZone(PimTimeZoneType pimTimeZoneType) throws PimException;

    public PimFolder getRootFolder() throws PimException;

    public PimFolder getPublicRootFolder() throws PimException;
}
