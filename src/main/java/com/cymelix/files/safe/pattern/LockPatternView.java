/*
 * Draws a three-by-three dot grid and turns one-finger touches into an ordered list of distinct
 * cells. Touch events call hitCell to find the dot under the finger and addCell to record it,
 * marking it both in the pattern list and in the selected grid. onDraw then paints the path
 * through those cells, a trailing segment to the finger while a gesture is in progress, and then
 * the dots. The listener gets copies of the list. Every touch-down resets the grid, so a Wrong
 * display lasts only until the next gesture.
 */
package com.cymelix.files.safe.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 unlock-pattern grid. The user draws a path through the dots with one finger; the
 * listener hears the start, every dot added, the finished pattern and a clear. The drawn path is
 * shown in the accent colour, or in red after setDisplayMode(Wrong).
 */
public class LockPatternView extends View {

    /** One dot of the grid; the nine cells are shared instances, so equal cells are the same. */
    public static final class PatternCell {
        /**
         * Filled once in the static block, so of() returns the same instance for a given row and
         * column, and cells can be compared with ==. A row or column outside 0 to 2 throws
         * ArrayIndexOutOfBoundsException.
         */
        private static final PatternCell[][] CELLS = new PatternCell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new PatternCell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static PatternCell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface PatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<PatternCell> pattern);

        void onPatternComplete(List<PatternCell> pattern);
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<PatternCell> pattern = new ArrayList<>();
    /**
     * Mirrors pattern by position, so addCell can reject a repeated cell without searching the
     * list.
     */
    private final boolean[][] selected = new boolean[3][3];
    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean tactileFeedback;
    /**
     * True from touch-down to touch-up; only then does onDraw extend the path to the last touch
     * position in touchX and touchY.
     */
    private boolean inProgress;
    private float touchX = -1;
    private float touchY = -1;

    public LockPatternView(Context context) {
        super(context);
        init();
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        dotPaint.setColor(0xFF9E9E9E);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedback = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    /** Removes the drawn pattern and tells the listener. */
    public void clearPattern() {
        reset();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    /** Removes the drawn pattern and returns to the Correct look, without telling the listener. */
    public void reset() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    /**
     * Each cell is a third of the padded width or height. With a 300 by 300 view and no padding, a
     * cell is 100 wide and the first column's centre is at 50.
     */
    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    private PatternCell hitCell(float x, float y) {
        // A touch counts only within 35% of the smaller cell side from a dot's centre. With
        // 100-pixel cells the radius is 35, so a touch at (70, 60) is about 22 from (50, 50) and
        // hits the top-left cell, while a touch at (100, 50) falls between dots and returns null.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                if (Math.hypot(x - centerX(c), y - centerY(r)) <= radius) {
                    return PatternCell.of(r, c);
                }
            }
        }
        return null;
    }

    private void addCell(PatternCell cell) {
        // Null (no dot under the finger) and already chosen cells are ignored, so a path never
        // repeats a dot. Dots lying between two hits are not filled in.
        if (cell == null || selected[cell.getRow()][cell.getColumn()]) {
            return;
        }
        selected[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            // The listener gets a copy, so keeping or changing it does not affect the view's own
            // list.
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new gesture starts from an empty grid in the Correct look, without calling
                // onPatternCleared.
                reset();
                inProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCell(hitCell(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                addCell(hitCell(x, y));
                break;
            case MotionEvent.ACTION_UP:
                inProgress = false;
                // A gesture that touched no dot ends without onPatternComplete.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternComplete(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards the pattern and reports a clear.
                clearPattern();
                break;
            default:
                // Other actions, such as a second finger, go to View and skip the redraw below.
                return super.onTouchEvent(event);
        }
        // Stored after the cell is added, so onDraw can draw the line from the last dot to the
        // finger.
        touchX = x;
        touchY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = displayMode == DisplayMode.Wrong ? 0xFFE53935 : 0xFF1E88E5;
        float size = Math.min(cellWidth(), cellHeight());
        linePaint.setColor(color);
        // Stroke and dot sizes scale with the cell. With 100-pixel cells the line is 8 wide and
        // dots have radius 8, or 12 once selected.
        linePaint.setStrokeWidth(size * 0.08f);
        if (!pattern.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < pattern.size(); i++) {
                PatternCell cell = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(cell.getColumn()), centerY(cell.getRow()));
                } else {
                    path.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
                }
            }
            if (inProgress) {
                path.lineTo(touchX, touchY);
            }
            canvas.drawPath(path, linePaint);
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                dotPaint.setColor(selected[r][c] ? color : 0xFF9E9E9E);
                canvas.drawCircle(centerX(c), centerY(r), size * (selected[r][c] ? 0.12f : 0.08f), dotPaint);
            }
        }
    }
}
