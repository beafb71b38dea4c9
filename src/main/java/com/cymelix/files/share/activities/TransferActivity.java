/*
 * Shows the nearby share hub: the device's share name with an inline editor, and buttons that open
 * the permission screen for sending or receiving, or the share history. The edit bar and the share
 * toolbar take turns on screen. showEditBar swaps them, and Back closes the edit bar before
 * leaving.
 */
package com.cymelix.files.share.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.utility.AppPreferences;

/**
 * The nearby share hub (drawer, Share): send or receive through SharePermissionActivity, which
 * checks the permissions and goes on to the sender or receiver screen, the share history, and the
 * name this device is shown under to others.
 */
public class TransferActivity extends FloatingPlayerBase {

    private View editBar;
    private View shareToolbar;
    private TextView nameText;
    private EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout goes into the base screen's frame layout and is attached straight away.
        View content = getLayoutInflater().inflate(R.layout.fragment_transfer, baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(this, content);
        editBar = findViewById(R.id.rlEditBar);
        shareToolbar = findViewById(R.id.rlShareToolbar);
        nameText = findViewById(R.id.tvSearchName);
        nameInput = findViewById(R.id.etName);
        nameText.setText(AppPreferences.getInstance(this).getShareName());
        // The editor starts hidden, leaving the toolbar in view.
        editBar.setVisibility(View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ivEditBack).setOnClickListener(v -> showEditBar(false));
        findViewById(R.id.ivEdit).setOnClickListener(v -> showEditBar(true));
        findViewById(R.id.ivSave).setOnClickListener(v -> {
            // The input is trimmed. An empty result keeps the stored name, but the edit bar closes
            // either way.
            String name = nameInput.getText().toString().trim();
            if (!name.isEmpty()) {
                AppPreferences.getInstance(this).setShareName(name);
                nameText.setText(name);
            }
            showEditBar(false);
        });
        findViewById(R.id.btnSend).setOnClickListener(v -> openPermissions("Sender"));
        findViewById(R.id.btnReceive).setOnClickListener(v -> openPermissions("Receiver"));
        findViewById(R.id.btnRecentShare).setOnClickListener(v -> {
            startActivity(new Intent(this, ShareHistoryActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
    }

    private void showEditBar(boolean show) {
        if (show) {
            // Opening the editor fills it with the name currently shown, so unsaved text from an
            // earlier opening is dropped.
            nameInput.setText(nameText.getText());
        }
        editBar.setVisibility(show ? View.VISIBLE : View.GONE);
        shareToolbar.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * "Sender" goes on to choosing the files to send; any other screen name leads to receiving.
     */
    private void openPermissions(String fromScreen) {
        Intent intent = new Intent(this, SharePermissionActivity.class);
        intent.putExtra("from_screen", fromScreen);
        // Camera permission is asked for every screen name except Sender, so the receiving path
        // needs it and the sending path does not.
        intent.putExtra("needCameraPermission", !fromScreen.equals("Sender"));
        intent.putExtra("isDirectShare", false);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // While the name is being edited, Back only closes the editor and keeps this screen open.
        if (editBar.getVisibility() == View.VISIBLE) {
            showEditBar(false);
            return;
        }
        super.onBackPressed();
        // Leaving uses the same fade as opening the other screens.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
