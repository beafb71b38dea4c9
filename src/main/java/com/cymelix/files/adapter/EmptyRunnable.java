/*
 * A Runnable whose run method does nothing, for places that need a no-op task.
 */
package com.cymelix.files.adapter;

class EmptyRunnable implements Runnable {
    @Override
    public void run() {

    }
}
