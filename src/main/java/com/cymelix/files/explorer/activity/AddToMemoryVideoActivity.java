package com.cymelix.files.explorer.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.MemoriesTabsBinding;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.sort2.VideoListFragment;

import java.util.ArrayList;

/**
 * Host of VideoListFragment, the video picker for memories: it holds the videos already chosen, which the
 * page copies when its view is made, and the "loaded" flag that lets the first page animate in.
 */
public class AddToMemoryVideoActivity extends FloatingPlayerBase {

    public MemoriesTabsBinding binding;
    public boolean loaded = true;
    public final ArrayList<VideoModel> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = MemoriesTabsBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(this, binding.getRoot());
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // Flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen is resumed.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new VideoListFragment();
                Bundle args = new Bundle();
                args.putInt("position", position);
                // getCount is fixed at 1, so position is always 0 and the page always starts with
                // no bucket name.
                args.putString("bucketName", null);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }
}
