/*
 * Casts the hosting activity to AppCompatActivity in onCreate and builds a ProgressHelper from it,
 * so that subclasses can use both fields from onCreate onward.
 */
package com.cymelix.files.fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cymelix.files.safe.ProgressHelper;

public class BaseActivityFragment extends Fragment {

    public AppCompatActivity activity;
    protected ProgressHelper safeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
        safeHelper = new ProgressHelper(activity);
    }
}
