package com.cymelix.files.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.binding.PhotoGridItemBinding;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FontFamily;
import com.cymelix.files.utility.FontSize;

/**
 * Base of every screen: it sets R.layout.activity_base as the content view. Screens inflate their
 * own layout into baseBinding.frameLayout; the rest of activity_base holds the floating video
 * player and share bubble that FloatingPlayerBase drives. Each screen is built with the text size
 * and font family chosen in Settings.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    public PhotoGridItemBinding baseBinding;

    /**
     * Large and Extra large scale every sp text of the screen (the configuration's font scale, on
     * top of the system's).
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        FontSize fontSize = AppPreferences.getInstance(newBase).getFontSize();
        Configuration config = new Configuration();
        // The new font scale is the system scale times 1.15 (Large) or 1.3 (ExLarge). For example,
        // a system scale of 1.0 with Large gives 1.15.
        config.fontScale = newBase.getResources().getConfiguration().fontScale
                * (fontSize == FontSize.ExLarge ? 1.3f : fontSize == FontSize.Large ? 1.15f : 1f);
        // Must run here, before the activity's resources are first used, or the override cannot be
        // applied.
        applyOverrideConfiguration(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Poppins becomes the font family of the theme, so every text view takes it.
        if (AppPreferences.getInstance(this).getFontFamily() == FontFamily.Poppins) {
            // The style is applied before super.onCreate and before any inflation, so every view
            // built afterwards sees the font.
            getTheme().applyStyle(R.style.FontPoppins, true);
        }
        super.onCreate(savedInstanceState);
        // Inflated without a parent, because the root becomes the whole content view.
        baseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base, null, false);
        setContentView(baseBinding.getRoot());
    }
}
