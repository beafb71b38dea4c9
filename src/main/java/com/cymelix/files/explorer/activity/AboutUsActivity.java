/*
 * Shows an about screen inside the floating-player base layout and turns taps on its icons into
 * outside actions. onCreate inflates the layout into the base frame, sets the shared wallpaper,
 * and routes the back, menu and social icons to listeners. onClick opens a web page through
 * FileUtils.openLink, or builds a popup menu whose items open pages or start a feedback email.
 */
package com.cymelix.files.explorer.activity;

import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.ActivityAboutUsBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.utility.FileUtils;

public class AboutUsActivity extends FloatingPlayerBase implements View.OnClickListener {
    private ActivityAboutUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity must be assigned before anything else, because setWallpaper and every click
        // handler below pass it as the context.
        activity = this;
        // Attaching to baseBinding.frameLayout places this screen inside the base class layout
        // instead of replacing it.
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, binding.ivAboutUsBackground);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.ivMenu.setOnClickListener(this);
        binding.ivFacebook.setOnClickListener(this);
        binding.ivBitFiles.setOnClickListener(this);
        binding.ivTwitter.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs right after super so that leaving this screen fades rather than using the default
        // window transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The Facebook and BitFiles icons fall through to the same case, so both open one
            // page.
            case R.id.ivFacebook:
            case R.id.ivBitFiles:
                FileUtils.openLink(activity, "https://www.facebook.com/exampleapp/");
                break;

            case R.id.ivMenu:
                // A fresh popup is built on each tap and anchored to the tapped menu icon.
                PopupMenu popup = new PopupMenu(activity, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup_menu_about_us, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Returning true marks the item as handled; an id not listed here returns
                        // false so the menu can pass it on.
                        switch (menuItem.getItemId()) {
                            case R.id.action_visit_website:
                                FileUtils.openLink(activity, "https://www.facebook.com/exampleapp/");
                                return true;

                            case R.id.action_blog:
                                FileUtils.openLink(activity, "https://www.facebook.com/pg/exampleapp/notes/");
                                return true;

                            case R.id.action_send_feedback:
                                FileUtils.sendFeedbackEmail(activity);
                                return true;

                            case R.id.action_privacy_policy:
                                FileUtils.openLink(activity, "https://medium.com/@exampleapp/privacy-policy-and-terms-of-use");
                                return true;
                        }

                        return false;
                    }
                });
                popup.show();
                break;

            case R.id.ivTwitter:
                FileUtils.openLink(activity, "https://twitter.com/exampleapp");
                break;
        }
    }
}
