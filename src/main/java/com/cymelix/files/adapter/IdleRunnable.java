/*
 * A Runnable with an empty run method, used as a no-op task.
 */
package com.cymelix.files.adapter;

class IdleRunnable implements Runnable {
    @Override
    public void run() {
    }
}
