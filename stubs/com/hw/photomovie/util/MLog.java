// Stand-in for PhotoMovie's MLog (com.github.yellowcath:photomovie, not served by any registry):
// the log call the memories screens make.
package com.hw.photomovie.util;

import android.util.Log;

public class MLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
