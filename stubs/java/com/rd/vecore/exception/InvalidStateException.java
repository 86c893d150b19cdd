// Stand-in for the video SDK (com.rd): thrown when the SDK is not ready (e.g. its licence was refused).
package com.rd.vecore.exception;

public class InvalidStateException extends Exception {
    public InvalidStateException(String message) { super(message); }
}
