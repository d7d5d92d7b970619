/*
 * Stand-in for the build tool's hot-swap runtime, which no registry serves: thrown when a swapped
 * class asks for a method or constructor that the class does not have.
 */
package com.android.tools.fd.runtime;

public class InstantReloadException extends RuntimeException {
    public InstantReloadException(String message) {
        super(message);
    }
}
