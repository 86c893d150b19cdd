// Stand-in for the video SDK (com.rd): thrown for a missing or unusable media argument.
package com.rd.vecore.exception;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) { super(message); }
}
