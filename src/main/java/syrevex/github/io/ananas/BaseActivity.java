/*
 * Builds the progress dialog the editor screens share: a horizontal row holding a ProgressBar
 * spinner and a message, padded by 16 density-independent pixels. Callers decide when to show and
 * dismiss it.
 */
package syrevex.github.io.ananas;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the editor screens; provides the shared loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    /** A dialog with a spinner and the given message; not shown yet. */
    public static Dialog createLoadingDialog(Context context, int messageRes, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(cancelable);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16dp to whole pixels by truncation: density 2.0 gives 32, density 1.5 gives 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(messageRes);
        // Left padding only, so the text sits one padding width right of the spinner without
        // adding vertical space.
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);
        dialog.setContentView(layout);
        return dialog;
    }
}
