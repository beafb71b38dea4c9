// Stand-in for androidx.mediarouter's MediaRouteControllerDialog (androidx.mediarouter is not served by Maven Central).
package androidx.mediarouter.app;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The dialog that controls the route currently cast to.
 */
public class MediaRouteControllerDialog extends AppCompatDialog {

    public MediaRouteControllerDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }
}
