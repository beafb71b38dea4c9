/*
 * Drives the settings screen the way a user does: it taps rows, chooses options in the dialogs
 * they open, and rebuilds the activity to check what was kept. The private helper clicks a row,
 * drains the main looper so the dialog fragment is committed, then looks the fragment up by its
 * tag. Each test repeats that with fresh activities built from the same intent. Preferences are
 * reset after every test because the font and hidden-file choices persist in AppPreferences, and
 * the home-screen test also resets them first so its before-measurement starts from defaults.
 */
package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.AboutUsActivity;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FontFamily;
import com.cymelix.files.utility.FontSize;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The font settings chosen here would stay with AppPreferences into the next tests. */
    @After
    public void forgetSettings() throws Exception {
        MyFiles.freshPreferences();
    }

    /** Taps a settings row and returns the dialog it shows under this tag. */
    private static Dialog open(SettingActivity s, int rowId, String tag) {
        s.findViewById(rowId).performClick();
        // The click only schedules the fragment transaction; without idling the main looper
        // findFragmentByTag would find nothing and getDialog would throw a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) s.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void fontSizeFamilyAndHiddenFilesHoldAfterARestart() {
        Intent intent = Screens.openFromDrawer(R.id.llSetting);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        open(s, R.id.llFontSize, "FontSizeDialog").findViewById(R.id.rbExtraLarge).performClick();
        // Builds a fresh screen from the same intent before the family change, so that choice is
        // made on an activity created after the size was stored.
        s = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Picks whichever family is not current, so the click is always a change: if Poppins is
        // stored, Default is chosen, otherwise Poppins.
        FontFamily other = AppPreferences.getInstance(s).getFontFamily() == FontFamily.Poppins ? FontFamily.Default : FontFamily.Poppins;
        open(s, R.id.llFontFamily, "FontFamilyDialog").findViewById(other == FontFamily.Poppins ? R.id.rbPoppins : R.id.rbDefault).performClick();
        // Clicking the row toggles the switch once; the later assertion expects it checked, so
        // this relies on hidden files starting off.
        s.findViewById(R.id.llShowHiddenFiles).performClick();

        // A third activity plays the restart: every assertion below reads the newly created views,
        // so the values must come back from stored preferences rather than from the earlier
        // screens.
        SettingActivity restarted = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals(FontSize.ExLarge, AppPreferences.getInstance(s).getFontSize());
        assertEquals(restarted.getString(FontSize.ExLarge.getNameRes()), ((TextView) restarted.findViewById(R.id.tvFontSize)).getText().toString());
        assertEquals(restarted.getString(other.getNameRes()), ((TextView) restarted.findViewById(R.id.tvFontFamily)).getText().toString());
        assertTrue(((SwitchCompat) restarted.findViewById(R.id.swHiddenFiles)).isChecked());

        // The About row must start AboutUsActivity; building it with setup checks that it can be
        // created from the captured intent without throwing.
        restarted.findViewById(R.id.llAboutUs).performClick();
        Intent about = shadowOf(restarted).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        Robolectric.buildActivity(AboutUsActivity.class, about).setup();
    }

    @Test
    public void extraLargeAndPoppinsChosenInSettingsShowOnTheHomeScreen() throws Exception {
        // Resets first so the recent-files label is measured at the default size and font.
        MyFiles.freshPreferences();
        TextView before = Screens.home().findViewById(R.id.tvRecent);
        Intent intent = Screens.openFromDrawer(R.id.llSetting);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        open(s, R.id.llFontSize, "FontSizeDialog").findViewById(R.id.rbExtraLarge).performClick();
        s = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        open(s, R.id.llFontFamily, "FontFamilyDialog").findViewById(R.id.rbPoppins).performClick();

        HomeActivity home = Screens.home();
        TextView after = home.findViewById(R.id.tvRecent);
        // Extra large must scale the text by at least 1.3 times; for example, a 14px label must
        // grow to at least 18.2px.
        assertTrue(after.getTextSize() >= before.getTextSize() * 1.3f);
        // The home label must carry a typeface equal to the one ResourcesCompat loads for
        // R.font.poppins.
        assertEquals(ResourcesCompat.getFont(home, R.font.poppins), after.getTypeface());
    }

    @Test
    public void onlyAFiveStarRatingLeadsToTheStoreAndAnyOtherToFeedback() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Pairs each rating with the dialog tag expected next: 5 stars leads to ExperienceDialog,
        // 3 stars to FeedbackDialog.
        float[] ratings = {5f, 3f};
        String[] next = {"ExperienceDialog", "FeedbackDialog"};
        for (int i = 0; i < ratings.length; i++) {
            Dialog rate = open(s, R.id.llRateApp, "RateApp");
            ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(ratings[i]);
            rate.findViewById(R.id.yesButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment shown = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag(next[i]);
            // The tag is the assertion message, so a failure names which dialog did not appear.
            assertTrue(next[i], shown != null && shown.getDialog().isShowing());
            // Dismissing and idling before the next pass clears the follow-up dialog so the rate
            // row can be opened again.
            shown.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
