/*
 * An exception that carries a code beside its message; getCode returns the number it was built
 * with.
 */
package com.dordalor.cloud.ps;

/**
 * The failure of a server call: an HTTP error status, or one of the negative codes below.
 */
public class SeafException extends Exception {
    /**
     * Local failures are negative, so they never clash with an HTTP status, which is always
     * positive.
     */
    public static final int NETWORK_ERROR = -1;
    public static final int ILLFORMAT_ERROR = -2;
    public static final int CANCELLED = -3;

    private final int code;

    public SeafException(int code, String message) {
        super(message);
        this.code = code;
    }

    public SeafException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
