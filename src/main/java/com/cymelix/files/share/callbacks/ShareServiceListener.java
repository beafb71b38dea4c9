/*
 * Callback that hands over the ShareCommonServiceNew instance on connect and signals a disconnect.
 */
package com.cymelix.files.share.callbacks;

import com.cymelix.files.share.services.ShareCommonServiceNew;

public interface ShareServiceListener {
    void onServiceConnected(ShareCommonServiceNew service);

    void onServiceDisconnected();
}
