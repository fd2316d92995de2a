package com.lorrono.pim.exceptions;

/**
 * The exception every call of the PIM model may throw.
 */
public class PimException extends Exception {

    public PimException(String message) {
        super(message);
    }

    public PimException(Throwable cause) {
        super(cause);
    }
}
