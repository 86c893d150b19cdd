package com.talralio.api.exception;

/**
 * TalraLio.initialize failed; the cause says why.
 */
public class InitializeException extends Exception {

    public InitializeException(String message, Exception cause) {
        super(message, cause);
    }
}
