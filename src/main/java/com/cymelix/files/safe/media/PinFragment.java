/*
 * Runs a four-digit PIN screen whose mode comes from FROM_SCREEN. "Set" asks for a new PIN and
 * then the same PIN again. "Manage" checks the stored PIN and then switches to setting a new one.
 * Any other value only checks. Each edit of otpView runs validatePin, which acts once four or more
 * characters are present; in set mode the footer text marks whether the user is on the "new" step
 * or the "confirm" step. When a user who is not authenticated sets a PIN, or asks to reset a
 * forgotten one, showSecurityDialog stores or checks a security question and answer before the
 * activity finishes.
 */
package com.cymelix.files.safe.media;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.cymelix.files.R;
import com.cymelix.files.binding.PinFragmentBinding;
import com.cymelix.files.binding.SecurityQuestionDialogBinding;
import com.cymelix.files.safe.AuthActivity;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.utility.AppPreferences;

import java.util.Objects;

import syrevex.github.io.ananas.analytics.Analytics;

public class PinFragment extends BaseActivityFragment implements View.OnClickListener {

    private PinFragmentBinding binding;

    private String fromScreen;
    /**
     * Holds the stored PIN in check modes and the first entry in set mode; it is emptied whenever
     * the screen switches to set mode.
     */
    private String enteredPin;

    public static PinFragment newInstance(String fromScreen) {
        Bundle args = new Bundle();
        args.putString("FROM_SCREEN", fromScreen);
        PinFragment fragment = new PinFragment();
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
        binding = PinFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded before the mode branch; in set mode the first complete entry replaces it.
        enteredPin = AppPreferences.getInstance(activity).getSafePin();
        if (fromScreen.equals("Set")) {
            binding.footerText.setText(getString(R.string.enter_new_pin));
            if (!((AuthActivity) activity).isAuthenticated) {
                binding.hintText.setVisibility(View.VISIBLE);
            }
            Analytics.logEvent("ENTER_NEW_PASSCODE");
        } else {
            Analytics.logEvent("ENTER_YOUR_PASSCODE");
        }

        // Runs validation on every edit, so the PIN is checked as soon as the fourth digit
        // arrives, with no confirm button.
        binding.otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validatePin(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.titleText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.phoneText.setOnClickListener(this);
        binding.timerText.setOnClickListener(this);
        binding.resendText.setOnClickListener(this);
        binding.errorText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
        binding.confirmText.setOnClickListener(this);
        binding.hintText.setOnClickListener(this);
        binding.dateText.setOnClickListener(this);
        binding.icon.setOnClickListener(this);
        binding.nameText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Digit keys append to otpView, which fires the watcher and so validatePin; delete removes
        // the last character and does nothing on an empty field; tvForgotPin opens the dialog in
        // check mode.
        switch (v.getId()) {
            case R.id.tv1:
                binding.otpView.getText().append('1');
                break;
            case R.id.tv2:
                binding.otpView.getText().append('2');
                break;
            case R.id.tv3:
                binding.otpView.getText().append('3');
                break;
            case R.id.tv4:
                binding.otpView.getText().append('4');
                break;
            case R.id.tv5:
                binding.otpView.getText().append('5');
                break;
            case R.id.tv6:
                binding.otpView.getText().append('6');
                break;
            case R.id.tv7:
                binding.otpView.getText().append('7');
                break;
            case R.id.tv8:
                binding.otpView.getText().append('8');
                break;
            case R.id.tv9:
                binding.otpView.getText().append('9');
                break;
            case R.id.tv0:
                binding.otpView.getText().append('0');
                break;
            case R.id.ivDelete:
                int length = binding.otpView.getText().length();
                if (length > 0) {
                    binding.otpView.getText().delete(length - 1, length);
                }
                break;
            case R.id.tvForgotPin:
                showSecurityDialog(true);
                break;
        }
    }

    /**
     * With verify true, shows the stored question and checks the typed answer so a user who forgot
     * the PIN can set a new one; with verify false, takes a question from the spinner and saves it
     * with its answer and the PIN confirmed in validatePin.
     */
    private void showSecurityDialog(boolean verify) {
        if (((AuthActivity) getActivity()).securityHelper != null) {
            ((AuthActivity) getActivity()).securityHelper.onSetSecurityQuestion();
        }
        Dialog dialog = new Dialog(activity);
        // The no-title feature must be requested before setContentView; requireNonNull throws at
        // once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SecurityQuestionDialogBinding dialogBinding = SecurityQuestionDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(dialogBinding.getRoot());
        // The dialog cannot be cancelled, so a successful submit is the only way it closes.
        dialog.setCancelable(false);

        if (verify) {
            dialogBinding.spinnerFrame.setVisibility(View.GONE);
            dialogBinding.errorText.setText(AppPreferences.getInstance(activity).getSafeSecurityQuestion());
            dialogBinding.errorText.setVisibility(View.VISIBLE);
        }

        dialogBinding.buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int errorMsg = R.string.please_answer_security_question;
                if (verify) {
                    // Rejects blank answers and answers made only of spaces before comparing; for
                    // example, "   " trims to length 0 and shows the prompt again.
                    if (TextUtils.isEmpty(dialogBinding.inputText.getText()) || dialogBinding.inputText.getText().toString().trim().length() <= 0) {
                        Toast.makeText(activity, getString(errorMsg), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String answer = AppPreferences.getInstance(activity).getSafeSecurityAnswer();
                    // The trimmed input must equal the stored answer exactly, including case; the
                    // answer was saved trimmed as well.
                    if (answer.equals(dialogBinding.inputText.getText().toString().trim())) {
                        Toast.makeText(activity, getString(R.string.please_reset_pin), Toast.LENGTH_SHORT).show();

                        // A correct answer resets the screen into set mode and marks the user
                        // authenticated, so the coming confirmation saves the PIN directly and
                        // does not reopen this dialog.
                        binding.nameText.setVisibility(View.INVISIBLE);
                        ((AuthActivity) activity).isAuthenticated = true;
                        enteredPin = "";
                        fromScreen = "Set";
                        ((AuthActivity) activity).fromScreen = fromScreen;
                        binding.otpView.setText("");
                        binding.footerText.setText(getString(R.string.enter_new_pin));
                        Analytics.logEvent("ENTER_NEW_PASSCODE");

                        dialog.dismiss();

                        if (((AuthActivity) getActivity()).securityHelper != null) {
                            ((AuthActivity) getActivity()).securityHelper.onSetNewPin();
                        }


                    } else {
                        errorMsg = R.string.security_answer_wrong;
                        Toast.makeText(activity, getString(errorMsg), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Position 0 counts as no choice, so the user must select a later entry before
                    // the answer is read.
                    if (dialogBinding.spinner.getSelectedItemPosition() <= 0) {
                        errorMsg = R.string.please_select_security_question;
                        Toast.makeText(activity, getString(errorMsg), Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(dialogBinding.inputText.getText()) || dialogBinding.inputText.getText().toString().trim().length() <= 0) {
                            Toast.makeText(activity, getString(errorMsg), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        AppPreferences.getInstance(activity).setSafeSecurityQuestion(dialogBinding.spinner.getSelectedItem().toString());
                        AppPreferences.getInstance(activity).setSafeSecurityAnswer(dialogBinding.inputText.getText().toString().trim());
                        // The new PIN is saved only here, together with the question and answer,
                        // so cancelling is impossible after the first two saves.
                        AppPreferences.getInstance(activity).setSafePin(enteredPin);

                        dialog.dismiss();

                        Toast.makeText(activity, getString(R.string.new_pin_set_success), Toast.LENGTH_SHORT).show();

                        if (((AuthActivity) getActivity()).securityHelper != null) {
                            ((AuthActivity) getActivity()).securityHelper.onSetNewPin();
                        }
                        ((AuthActivity) activity).returnAndFinish();
                    }
                }
            }
        });
        dialog.show();
    }

    private void validatePin(boolean showError) {
        if (!binding.otpView.getText().toString().isEmpty()) {
            // A PIN is complete once four digits have been entered
            if (binding.otpView.getText().length() > 3) {
                // Set mode has two steps, told apart by the footer text: on enter_new_pin it
                // stores the entry and clears the field; on confirm_pin it compares the new entry
                // with the stored one.
                if (fromScreen.equals("Set")) {
                    if (binding.footerText.getText().toString().equals(getString(R.string.enter_new_pin))) {
                        enteredPin = binding.otpView.getText().toString();
                        binding.footerText.setText(getString(R.string.confirm_pin));
                        // Clearing fires the watcher again with empty text, which validatePin
                        // ignores, so no extra step runs.
                        binding.otpView.setText("");
                    } else {
                        if (binding.otpView.getText().toString().equals(enteredPin)) {

                            // Any footer other than confirm_pin restarts the two-step entry from
                            // the beginning.
                            if (binding.footerText.getText().toString().equals(getString(R.string.confirm_pin))) {
                                // Authenticated users have the PIN saved at once; others must
                                // first set a security question, and the dialog saves the PIN.
                                if (((AuthActivity) activity).isAuthenticated) {
                                    AppPreferences.getInstance(activity).setSafePin(enteredPin);

                                    Toast.makeText(activity, getString(R.string.new_pin_set_success), Toast.LENGTH_SHORT).show();

                                    ((AuthActivity) activity).returnAndFinish();
                                } else {
                                    showSecurityDialog(false);
                                }
                            } else {
                                enteredPin = "";
                                binding.otpView.setText("");
                                binding.footerText.setText(getString(R.string.enter_new_pin));
                                Analytics.logEvent("ENTER_NEW_PASSCODE");
                            }
                        } else {
                            // A mismatch vibrates and keeps the entered digits in the field.
                            ShareUtils.vibrateBriefly(activity);
                            String msg = getString(R.string.entered_pin_is_wrong);
                            // On the confirm step the message says the two entries differ;
                            // otherwise it reports a wrong PIN and logs the mismatch.
                            if (binding.footerText.getText().toString().equals(getString(R.string.confirm_pin))) {
                                msg = getString(R.string.pin_not_match_try_again);
                            } else {
                                Analytics.logEvent("NOT_MATCHING");
                            }
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {

                    // Check modes compare the whole field with the PIN read from AppPreferences in
                    // onViewCreated; for example, stored "1234" matches only when the field is
                    // exactly "1234".
                    if (binding.otpView.getText().toString().equals(enteredPin)) {
                        // Manage moves into set mode in place, authenticated, so the new PIN is
                        // saved directly after confirmation without the security dialog.
                        if (fromScreen.equals("Manage")) {
                            ((AuthActivity) activity).updateSwitchIcon();

                            ((AuthActivity) activity).isAuthenticated = true;
                            enteredPin = "";
                            fromScreen = "Set";
                            ((AuthActivity) activity).fromScreen = fromScreen;
                            binding.otpView.setText("");
                            binding.footerText.setText(getString(R.string.enter_new_pin));
                            Analytics.logEvent("ENTER_NEW_PASSCODE");
                            return;
                        }

                        ((AuthActivity) activity).returnAndFinish();
                        Analytics.logEvent("MATCHING");
                    } else {
                        ShareUtils.vibrateBriefly(activity);
                        // nameText appears after a wrong PIN; a correct security answer hides it
                        // again.
                        binding.nameText.setVisibility(View.VISIBLE);
                        Analytics.logEvent("NOT_MATCHING");
                        String msg = getString(R.string.entered_pin_is_wrong);
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (showError) {
                String msg = getString(R.string.pin_must_be_long);
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (showError) {
            String msg = getString(R.string.please_enter_pin);
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
