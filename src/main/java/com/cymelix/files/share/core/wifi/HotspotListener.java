/*
 * Callback contract with one notification for a hotspot starting and one for it stopping.
 */
package com.cymelix.files.share.core.wifi;

public interface HotspotListener {

    void onStarted();

    void onStopped();
}
