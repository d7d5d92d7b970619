/*
 * Stand-in for the build tool's hot-swap runtime, which no registry serves. The app's classes hold a
 * static $change of this type; nothing installs one, so it stays null and every body runs as written.
 */
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    /** Runs the replacement body named by {@code signature} with {@code args}. */
    Object _access$dispatch(String signature, Object... args);
}
