/*
 * Passes a finished lock pattern from a LockPatternView to one OnPatternCompleteListener, ignoring
 * a null pattern and dropping the result when no listener is set. When a pattern starts or is
 * cleared, it removes any pending clearTask callback from the view's message queue, so a queued
 * clear cannot wipe out a pattern being drawn.
 */
package com.cymelix.files.safe.pattern;

import java.util.List;

public class PatternTracker implements LockPatternView.PatternListener {

    private final LockPatternView lockPatternView;
    private OnPatternCompleteListener listener;

    public interface OnPatternCompleteListener {
        void onPatternDetected(List<LockPatternView.PatternCell> pattern);
    }

    public PatternTracker(LockPatternView lockPatternView) {
        this.lockPatternView = lockPatternView;
    }

    /**
     * Kept as a single field so removeCallbacks can match the exact Runnable instance.
     */
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            lockPatternView.clearPattern();
        }
    };

    private void releaseResources() {

    }

    @Override
    public void onPatternStart() {
        lockPatternView.removeCallbacks(clearTask);
    }

    @Override
    public void onPatternCleared() {
        lockPatternView.removeCallbacks(clearTask);
        releaseResources();
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {

    }

    @Override
    public void onPatternComplete(List<LockPatternView.PatternCell> pattern) {
        if (pattern == null) {
            return;
        }
        if (listener != null) {
            listener.onPatternDetected(pattern);
        }
    }

    public void setListener(OnPatternCompleteListener listener) {
        this.listener = listener;
    }
}
