// Stand-in for androidx.mediarouter's MediaRouteChooserDialog (androidx.mediarouter is not served by Maven Central).
package androidx.mediarouter.app;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;
import androidx.mediarouter.media.MediaRouteSelector;

/**
 * The dialog that lists cast routes matching a selector. No media router runs here, so it opens
 * with no routes to pick.
 */
public class MediaRouteChooserDialog extends AppCompatDialog {
    /**
     * Null until set; the library's starts empty.
     */
    private MediaRouteSelector routeSelector;

    public MediaRouteChooserDialog(Context context, int theme) {
        super(context, theme);
        setTitle("Cast to");
        setCanceledOnTouchOutside(true);
    }

    public MediaRouteSelector getRouteSelector() {
        return routeSelector;
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        this.routeSelector = selector;
    }
}
