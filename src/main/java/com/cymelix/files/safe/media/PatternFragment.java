/*
 * Runs a lock-pattern screen in one of three modes taken from the FROM_SCREEN argument. "Set"
 * records a new pattern from two matching drawings. "Manage" checks the current pattern and then
 * switches to recording a new one. Any other value only checks the pattern. onViewCreated loads
 * the stored pattern, connects a PatternTracker to the LockPatternView, and does all checking
 * inside the tracker's completion callback. That callback changes savedPattern, confirmStep and
 * fromScreen as the user moves between steps, and on success it notifies the optional
 * securityHelper and calls returnAndFinish on the hosting AuthActivity.
 */
package com.cymelix.files.safe.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cymelix.files.R;
import com.cymelix.files.binding.PatternFragmentBinding;
import com.cymelix.files.safe.AuthActivity;
import com.cymelix.files.safe.pattern.LockPatternView;
import com.cymelix.files.safe.pattern.PatternStore;
import com.cymelix.files.safe.pattern.PatternTracker;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.utility.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import syrevex.github.io.ananas.analytics.Analytics;

public class PatternFragment extends BaseActivityFragment {

    PatternFragmentBinding binding;
    private PatternStore patternStore;

    /**
     * Mode read from the arguments; set to "Set" after a successful Manage check, so later
     * drawings follow the set path.
     */
    private String fromScreen;

    // Stored pattern to verify against, or the first drawing while setting a new pattern
    protected List<LockPatternView.PatternCell> savedPattern = null;


    /**
     * Posted with a 500 ms delay so a rejected or first drawing stays visible briefly before it is
     * wiped.
     */
    private final Runnable clearPatternRunnable = new Runnable() {
        public void run() {
            binding.patternView.clearPattern();
        }
    };

    /**
     * True if in confirm step, meaning that pattern must be identical to saved pattern to continue.
     * False otherwise (then entered pattern must have at least 4 cells and will be saved
     * as the pattern to confirm in the future).
     */
    private boolean confirmStep = true;


    private PatternTracker patternTracker;

    /**
     * Puts the mode into the arguments bundle; onCreate reads it back from there.
     */
    public static PatternFragment newInstance(String fromScreen) {
        Bundle args = new Bundle();
        args.putString("FROM_SCREEN", fromScreen);
        PatternFragment fragment = new PatternFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromScreen = getArguments().getString("FROM_SCREEN");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PatternFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Used only in check modes; in "Set" mode savedPattern stays null until the first drawing
        // fills it.
        String currentPatternString = AppPreferences.getInstance(activity).getSafePattern();

        if (fromScreen.equals("Set")) {
            confirmStep = false;
            binding.secondText.setText(getString(R.string.draw_a_new_pattern));
            if (!((AuthActivity) activity).isAuthenticated) {
                binding.firstText.setVisibility(View.VISIBLE);
            }
            Analytics.logEvent("DRAW_A_NEW_PATTERN");
        } else {
            Analytics.logEvent("DRAW_A_PATTERN");
            savedPattern = PatternStore.parsePattern(currentPatternString);
        }

        patternStore = new PatternStore(activity);
        patternTracker = new PatternTracker(binding.patternView);
        binding.patternView.reset();

        binding.patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
        patternTracker.setListener(new PatternTracker.OnPatternCompleteListener() {
            @Override
            public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
                // Every mode rejects fewer than 4 cells before any comparison; for example, a
                // 3-cell stroke turns Wrong, shows the too-short toast and clears after 500 ms.
                if (pattern.size() < 4) {
                    binding.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    // Cancelling any pending clear first leaves one clear scheduled when drawings
                    // come quickly one after another.
                    binding.patternView.removeCallbacks(clearPatternRunnable);
                    binding.patternView.postDelayed(clearPatternRunnable, 500);
                    String message = getString(R.string.lock_recording_incorrect_too_short);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                } else {
                    if (((AuthActivity) getActivity()).securityHelper != null) {
                        ((AuthActivity) getActivity()).securityHelper.onPatternConfirm();
                    }

                    if (fromScreen.equals("Set")) {
                        // First drawing in set mode: copy it as the reference, ask for it again
                        // and move to the confirm step without checking anything else.
                        if (!confirmStep) {
                            if (((AuthActivity) getActivity()).securityHelper != null) {
                                ((AuthActivity) getActivity()).securityHelper.onPatternSet();
                            }
                            binding.secondText.setText(getString(R.string.draw_a_pattern_again));
                            savedPattern = new ArrayList<>(pattern);

                            binding.patternView.postDelayed(clearPatternRunnable, 500);
                            confirmStep = true;
                            return;
                        }

                        // List.equals compares cell by cell in order, so the same cells drawn in
                        // another order fail; a mismatch falls through to the NOT_MATCHING
                        // handling and stays in the confirm step with the same reference.
                        if (savedPattern.equals(pattern)) {
                            // The pattern is saved twice: encoded into AppPreferences, which
                            // onViewCreated parses on later visits, and through PatternStore.
                            AppPreferences.getInstance(activity).setSafePattern(PatternStore.encodePattern(pattern));
                            patternStore.save(savedPattern);
                            binding.patternView.clearPattern();

                            if (((AuthActivity) getActivity()).securityHelper != null) {
                                ((AuthActivity) getActivity()).securityHelper.onPatternSet();
                            }
                            ((AuthActivity) activity).returnAndFinish();
                            Analytics.logEvent("MATCHING");
                            return;
                        }
                    } else { // verify pattern here
                        if (savedPattern.equals(pattern)) {
                            binding.patternView.clearPattern();

                            // After the old pattern is proven, Manage turns this fragment into set
                            // mode with confirmStep false, so the next drawing starts a new
                            // two-step recording; AuthActivity.fromScreen is updated to match.
                            if (fromScreen.equals("Manage")) {
                                if (((AuthActivity) getActivity()).securityHelper != null) {
                                    ((AuthActivity) getActivity()).securityHelper.onPatternConfirm();
                                }
                                ((AuthActivity) activity).updateSwitchIcon();

                                fromScreen = "Set";
                                ((AuthActivity) activity).fromScreen = fromScreen;
                                confirmStep = false;
                                binding.secondText.setText(getString(R.string.draw_a_new_pattern));
                                Analytics.logEvent("DRAW_A_NEW_PATTERN");
                                return;
                            }

                            if (((AuthActivity) getActivity()).securityHelper != null) {
                                ((AuthActivity) getActivity()).securityHelper.onPatternConfirm();
                            }

                            ((AuthActivity) activity).returnAndFinish();
                            Analytics.logEvent("MATCHING");
                            return;
                        }
                    }
                    // Reached when a drawing of 4 or more cells does not match, in either set or
                    // check mode.
                    Analytics.logEvent("NOT_MATCHING");
                    ShareUtils.vibrateBriefly(activity);
                    Toast.makeText(activity, getString(R.string.lock_need_to_unlock_wrong), Toast.LENGTH_SHORT).show();

                    binding.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    binding.patternView.removeCallbacks(clearPatternRunnable);
                    binding.patternView.postDelayed(clearPatternRunnable, 500);
                }
            }
        });
        // Registering the tracker as the view's listener sends drawings into the callback above;
        // without it nothing is checked.
        binding.patternView.setOnPatternListener(patternTracker);
        binding.patternView.setTactileFeedbackEnabled(true);
    }
}
