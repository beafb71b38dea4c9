package com.cymelix.files.safe.pattern;

import androidx.appcompat.app.AppCompatActivity;

import com.cymelix.files.utility.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a drawn lock pattern into the string kept in AppPreferences and back. Each cell is one
 * digit, row * 3 + column, in the order the cells were drawn.
 */
public class PatternStore {

    private final AppCompatActivity activity;

    public PatternStore(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static String encodePattern(List<LockPatternView.PatternCell> pattern) {
        StringBuilder builder = new StringBuilder();
        for (LockPatternView.PatternCell cell : pattern) {
            // Row 1, column 2 gives 1 * 3 + 2 = 5. Each cell is one digit from 0 to 8, so the
            // length equals the number of cells.
            builder.append(cell.getRow() * 3 + cell.getColumn());
        }
        return builder.toString();
    }

    public static List<LockPatternView.PatternCell> parsePattern(String value) {
        List<LockPatternView.PatternCell> pattern = new ArrayList<>();
        // A null value gives an empty pattern.
        if (value == null) {
            return pattern;
        }
        for (int i = 0; i < value.length(); i++) {
            // Expects only the digits 0 to 8 that encodePattern writes. Digit 5 maps back to row
            // 1, column 2.
            int index = value.charAt(i) - '0';
            pattern.add(LockPatternView.PatternCell.of(index / 3, index % 3));
        }
        return pattern;
    }

    public void save(List<LockPatternView.PatternCell> pattern) {
        AppPreferences.getInstance(activity).setSafePattern(encodePattern(pattern));
    }
}
