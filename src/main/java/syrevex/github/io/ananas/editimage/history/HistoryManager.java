package syrevex.github.io.ananas.editimage.history;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.cymelix.files.activity.EditImageActivity;

import syrevex.github.io.ananas.R;
import syrevex.github.io.ananas.editimage.EditImageNewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo/redo history of the editor screens: every applied edit records the bitmap before and
 * after it; the undo and redo buttons of the given panel step through the recorded bitmaps and
 * show them again in the screen.
 */
public class HistoryManager {
    private final Activity activity;
    private final View undoButton;
    private final View redoButton;
    private final List<Bitmap> history = new ArrayList<>();
    /**
     * Index of the shown entry in history; -1 means empty.
     */
    private int current = -1;

    /**
     * panel may be null; then both buttons are looked up in the activity.
     */
    public HistoryManager(Activity activity, View panel) {
        this.activity = activity;
        // The buttons sit in the panel; the screen is searched when the panel does not hold them.
        View undo = panel == null ? null : panel.findViewById(R.id.undo_btn);
        View redo = panel == null ? null : panel.findViewById(R.id.redo_btn);
        undoButton = undo != null ? undo : activity.findViewById(R.id.undo_btn);
        redoButton = redo != null ? redo : activity.findViewById(R.id.redo_btn);
        if (undoButton != null) {
            undoButton.setOnClickListener(v -> undo());
        }
        if (redoButton != null) {
            redoButton.setOnClickListener(v -> redo());
        }
        updateButtons();
    }

    public void record(Bitmap before, Bitmap after) {
        // Only the first record stores before as the base, so the first edit can be undone; later
        // calls ignore before.
        if (history.isEmpty() && before != null) {
            history.add(before);
            current = 0;
        }
        // A new edit drops the steps that were undone.
        while (history.size() > current + 1) {
            history.remove(history.size() - 1);
        }
        history.add(after);
        current = history.size() - 1;
        updateButtons();
    }

    public void undo() {
        // Index 0 is the base picture; undo never goes past it.
        if (current > 0) {
            current--;
            show(history.get(current));
        }
        updateButtons();
    }

    public void redo() {
        if (current < history.size() - 1) {
            current++;
            show(history.get(current));
        }
        updateButtons();
    }

    public void release() {
        history.clear();
        current = -1;
        updateButtons();
    }

    private void show(Bitmap bitmap) {
        // Replay is shown with false, unlike a new edit; any other activity type shows nothing.
        if (activity instanceof EditImageNewActivity) {
            ((EditImageNewActivity) activity).displayBitmap(bitmap, false);
        } else if (activity instanceof EditImageActivity) {
            ((EditImageActivity) activity).setImage(bitmap, false);
        }
    }

    private void updateButtons() {
        if (undoButton != null) {
            // With one entry or none, both buttons are disabled.
            undoButton.setEnabled(current > 0);
        }
        if (redoButton != null) {
            redoButton.setEnabled(current < history.size() - 1);
        }
    }
}
