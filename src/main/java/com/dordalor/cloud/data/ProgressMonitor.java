package com.dordalor.cloud.data;

/**
 * Follows a transfer: told how many bytes have passed, asked whether to stop.
 */
public interface ProgressMonitor {
    void onProgressNotify(long transferred);

    boolean isCancelled();
}
