/*
 * Reports a chosen output path and whether it is a directory, or a cancellation.
 */
package com.cymelix.files.callback;

public interface ResultListener {
    void onResult(String outputPath, boolean isDirectory);
    void onCancel();
}
