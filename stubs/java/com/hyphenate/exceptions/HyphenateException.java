// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.exceptions.HyphenateException.
package com.hyphenate.exceptions;

/** Thrown by the blocking calls of the chat service, with an EMError code. */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
