package com.cymelix.files.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.binding.PhotoGridItemBinding;

/**
 * Base of every screen: it sets R.layout.activity_base as the content view. Screens inflate their
 * own layout into baseBinding.frameLayout; the rest of activity_base holds the floating video
 * player and share bubble that FloatingPlayerBase drives.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    public PhotoGridItemBinding baseBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base, null, false);
        setContentView(baseBinding.getRoot());
    }
}
