// Stand-in for the genonbeta framework's util.MathUtils (not served by Maven Central).
package com.genonbeta.android.framework.util;

public class MathUtils {
    public static int compare(long x, long y) {
        return Long.compare(x, y);
    }
}
