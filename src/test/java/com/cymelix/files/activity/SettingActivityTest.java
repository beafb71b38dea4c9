package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.AboutUsActivity;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FontFamily;
import com.cymelix.files.utility.FontSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static void pick(SettingActivity s, int rowId, String tag, int optionId) {
        s.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag(tag);
        d.getDialog().findViewById(optionId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fontSizeFamilyAndHiddenFilesHoldAfterARestart() {
        Intent intent = Screens.openFromDrawer(R.id.llSetting);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        pick(s, R.id.llFontSize, "FontSizeDialog", R.id.rbExtraLarge);
        assertEquals(FontSize.ExLarge, AppPreferences.getInstance(s).getFontSize());
        s = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        FontFamily before = AppPreferences.getInstance(s).getFontFamily();
        pick(s, R.id.llFontFamily, "FontFamilyDialog", familyOption(before));
        s.findViewById(R.id.llShowHiddenFiles).performClick();

        SettingActivity restarted = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals(restarted.getString(FontSize.ExLarge.getNameRes()), ((TextView) restarted.findViewById(R.id.tvFontSize)).getText().toString());
        assertTrue(AppPreferences.getInstance(s).getFontFamily() != before);
        assertEquals(restarted.getString(AppPreferences.getInstance(s).getFontFamily().getNameRes()),
                ((TextView) restarted.findViewById(R.id.tvFontFamily)).getText().toString());
        assertTrue(((SwitchCompat) restarted.findViewById(R.id.swHiddenFiles)).isChecked());
        assertTrue(AppPreferences.getInstance(s).isShowHidden());

        restarted.findViewById(R.id.llAboutUs).performClick();
        Intent about = shadowOf(restarted).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        Robolectric.buildActivity(AboutUsActivity.class, about).setup();
    }

    @Test
    public void onlyAFiveStarRatingLeadsToTheStoreAndAnyOtherToFeedback() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        float[] ratings = {5f, 3f};
        String[] next = {"ExperienceDialog", "FeedbackDialog"};
        for (int i = 0; i < ratings.length; i++) {
            s.findViewById(R.id.llRateApp).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment rate = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag("RateApp");
            ((RatingBar) rate.getDialog().findViewById(R.id.ratingBar)).setRating(ratings[i]);
            rate.getDialog().findViewById(R.id.yesButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment shown = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag(next[i]);
            assertTrue(next[i], shown != null && shown.getDialog().isShowing());
            shown.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int familyOption(FontFamily current) {
        return current == FontFamily.Poppins ? R.id.rbDefault : R.id.rbPoppins;
    }
}
