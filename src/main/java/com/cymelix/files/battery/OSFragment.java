/*
 * Shows OS build details. onCreateView inflates the binding and populates it at once from Build
 * and Build.VERSION. The build time is formatted as a readable date, and the codename is found by
 * reflecting over VERSION_CODES. A switch maps SDK levels 11 through 30 to a localized version
 * name plus a fixed release-date text, with a fallback for every other level.
 */
package com.cymelix.files.battery;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymelix.files.R;
import com.cymelix.files.binding.FragmentOsBinding;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OSFragment extends BaseFragment {
    FragmentOsBinding binding;

    /**
     * Build.TIME is milliseconds since the epoch. It is formatted as day, abbreviated month, year,
     * 24-hour time and zone, in the default locale and time zone. "xx" is returned if formatting
     * throws.
     */
    private String formatBuildDate() {
        try {
            final SimpleDateFormat dayOfWeek = new SimpleDateFormat("dd MMM yyyy HH:mm:ss z");
            final Date buildDate = new Date(Build.TIME);
            return dayOfWeek.format(buildDate);
        } catch (final Exception e) {
            return "xx";
        }
    }

    private String findCodename(final int sdkVersion) {
        // getFields returns only public fields, in no guaranteed order, so if two constants share
        // a value, the name returned is whichever is met first.
        for (final Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                // getInt(null) works only for static int-compatible fields. Any other field
                // throws, and the catch below skips it.
                if (field.getInt(null) == sdkVersion) {
                    return field.getName();
                }
            } catch (final Exception e) {
                // not an int constant, skip it
            }
        }
        // Returned when no constant equals the SDK level, for example on a level newer than the
        // VERSION_CODES this runtime knows.
        return "-";
    }

    private void populateOsInfo() {
        int sdkVersion = Build.VERSION.SDK_INT;

        binding.tvSdkVersion.setText(""
                .concat(String.valueOf(sdkVersion)));

        binding.tvRelease.setText(""
                .concat(Build.VERSION.RELEASE));

        binding.tvBuildId.setText(""
                .concat(Build.ID));

        binding.tvBuildDate.setText(""
                .concat(formatBuildDate()));

        binding.tvFingerprint.setText(""
                .concat(Build.FINGERPRINT));

        // The reflected public fields of VERSION_CODES are searched for the one whose value equals
        // the SDK level, and "-" is shown if none matches.
        final String codenameVersion = findCodename(sdkVersion);
        binding.tvCodename.setText(codenameVersion);

        // Each handled level sets the version name to a localized codename, a space and
        // Build.VERSION.RELEASE. For example, level 26 with release "8.0.0" shows the oreo string
        // followed by " 8.0.0". The release-date label gets a fixed text appended. Consecutive
        // levels can share a codename string, as 11 to 13 do.
        switch (sdkVersion) {
            case 11:
                binding.tvVersionName.setText(resources.getString(R.string.honeycomb).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("February 22, 2011"));
                break;
            case 12:
                binding.tvVersionName.setText(resources.getString(R.string.honeycomb).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("May 10, 2011"));
                break;
            case 13:
                binding.tvVersionName.setText(resources.getString(R.string.honeycomb).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("July 15, 2011"));
                break;
            case 14:
                binding.tvVersionName.setText(resources.getString(R.string.ics).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("October 18, 2011"));
                break;
            case 15:
                binding.tvVersionName.setText(resources.getString(R.string.ics).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("November 28, 2011"));
                break;
            case 16:
                binding.tvVersionName.setText(resources.getString(R.string.jellybean).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("July 9, 2012"));
                break;
            case 17:
                binding.tvVersionName.setText(resources.getString(R.string.jellybean).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("November 13, 2012"));
                break;
            case 18:
                binding.tvVersionName.setText(resources.getString(R.string.jellybean).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("July 24, 2013"));
                break;
            case 19:
                binding.tvVersionName.setText(resources.getString(R.string.kitkat).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("October 31, 2013"));
                break;
            case 20:
                binding.tvVersionName.setText(resources.getString(R.string.kitkat).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("June 25, 2014"));
                break;
            case 21:
                binding.tvVersionName.setText(resources.getString(R.string.lollipop).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("November 12, 2014"));
                break;
            case 22:
                binding.tvVersionName.setText(resources.getString(R.string.lollipop).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("March 9, 2015"));
                break;
            case 23:
                binding.tvVersionName.setText(resources.getString(R.string.marshmallow).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("October 5, 2015"));
                break;
            case 24:
                binding.tvVersionName.setText(resources.getString(R.string.nougat).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("August 22, 2016"));
                break;
            case 25:
                binding.tvVersionName.setText(resources.getString(R.string.nougat).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("October 4, 2016"));
                break;
            case 26:
                binding.tvVersionName.setText(resources.getString(R.string.oreo).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("August 21, 2017"));
                break;
            case 27:
                binding.tvVersionName.setText(resources.getString(R.string.oreo).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("December 5, 2017"));
                break;

            case 28:
                binding.tvVersionName.setText(resources.getString(R.string.pie).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("August 6, 2018"));
                break;
            // Levels 29 and 30 use their own generic strings instead of a dessert codename.
            case 29:
                binding.tvVersionName.setText(resources.getString(R.string.android).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("September 13, 2019"));
                break;
            case 30:
                binding.tvVersionName.setText(resources.getString(R.string.android_11).concat(" ".concat(Build.VERSION.RELEASE)));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("September 8, 2020"));
                break;
            // Any level below 11 or above 30 lands here. The name omits the release string, and
            // the date shows "-".
            default:
                binding.tvVersionName.setText(resources.getString(R.string.unknown_version));
                binding.tvReleaseDate.setText(resources.getString(R.string.release_date).concat("-"));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentOsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // The views are populated before the root view is attached. This works because the
        // inflated binding already holds them, but the resources field used by the switch must be
        // available by this point.
        populateOsInfo();
        return rootView;
    }
}
