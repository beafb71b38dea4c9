/*
 * Hosts the battery screen inside the floating-player base activity. onCreate inflates this layout
 * into the base container, sets the wallpaper on its frame and makes the icon act as back, and
 * going back also plays a fade transition.
 */
package com.cymelix.files.battery;

import android.os.Bundle;
import android.view.View;

import com.cymelix.files.binding.BatteryActivityBinding;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.imageutil.ImageUtils;

public class BatteryActivity extends FloatingPlayerBase {
    private BatteryActivityBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed(), which by default finishes the activity, so the
        // fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Attaching to baseBinding.frameLayout puts this layout inside the base class's container,
        // so the back icon and wallpaper live there.
        binding = BatteryActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(this, binding.frame);
        // Tapping the icon goes through onBackPressed, so it gets the same fade as the system back
        // action.
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
