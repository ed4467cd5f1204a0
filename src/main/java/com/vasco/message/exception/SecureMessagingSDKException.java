package com.vasco.message.exception;

/**
 * A checked error, told apart from the others by its negative error code.
 */
public class SecureMessagingSDKException
extends Exception {
    private static final long serialVersionUID = 0L;
    private final int errorCode;

    public SecureMessagingSDKException(int errorCode) {
        super("error code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
