package com.cymelix.files.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The popup menu on screen as the user sees it (framework or androidx): the entries it lists, a tap on one. */
public final class Menus {
    private Menus() {
    }

    /** The list of the window shown last. */
    private static ListView list() {
        // Idles first so a popup just shown is attached.
        shadowOf(Looper.getMainLooper()).idle();
        Object windows = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                Menus.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        // The popup is taken to be the root added last.
        String[] names = ReflectionHelpers.callInstanceMethod(windows, "getViewRootNames");
        View popup = ReflectionHelpers.callInstanceMethod(windows, "getRootView",
                ReflectionHelpers.ClassParameter.from(String.class, names[names.length - 1]));
        return Screens.find(popup, ListView.class);
    }

    /** The titles of the entries the popup lists. */
    public static List<String> shown() {
        ListView list = list();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            titles.add(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()));
        return titles;
    }

    /** Taps the entry with this title. */
    public static void tap(String title) {
        // On a miss the error lists the titles actually shown.
        int i = shown().indexOf(title);
        if (i < 0) throw new AssertionError(title + " not in " + shown());
        // The list is fetched again; the click passes no row view.
        list().performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry with this id. */
    public static void tap(int itemId) {
        ListView list = list();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) list.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
