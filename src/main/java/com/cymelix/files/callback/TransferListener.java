/*
 * Callback marking the start and the end of a transfer.
 */
package com.cymelix.files.callback;

public interface TransferListener {
    void onStarted();
    void onFinished();
}
