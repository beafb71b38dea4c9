/*
 * Keeps its own copy of nine matrix values and inverts them as the adjugate divided by the
 * determinant, so a point mapped onto the screen can be mapped back. The constructor and getValues
 * both copy the array, so callers never share the stored values.
 */
package syrevex.github.io.ananas.editimage.utils;

/**
 * A 3x3 matrix in the row-major order of android.graphics.Matrix.getValues, used to map sticker
 * positions from the screen back onto the bitmap.
 */
public class Matrix3 {
    private final float[] data;

    public Matrix3(float[] values) {
        data = values.clone();
    }

    public Matrix3 inverseMatrix() {
        float[] m = data;
        // Determinant by cofactor expansion along the first row.
        float det = m[0] * (m[4] * m[8] - m[5] * m[7])
                - m[1] * (m[3] * m[8] - m[5] * m[6])
                + m[2] * (m[3] * m[7] - m[4] * m[6]);
        float[] inv = new float[9];
        // A singular matrix has no inverse, so the identity is returned and mapping through it
        // leaves points where they are.
        if (det == 0) {
            return new Matrix3(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        }
        inv[0] = (m[4] * m[8] - m[5] * m[7]) / det;
        inv[1] = (m[2] * m[7] - m[1] * m[8]) / det;
        inv[2] = (m[1] * m[5] - m[2] * m[4]) / det;
        inv[3] = (m[5] * m[6] - m[3] * m[8]) / det;
        inv[4] = (m[0] * m[8] - m[2] * m[6]) / det;
        inv[5] = (m[2] * m[3] - m[0] * m[5]) / det;
        inv[6] = (m[3] * m[7] - m[4] * m[6]) / det;
        inv[7] = (m[1] * m[6] - m[0] * m[7]) / det;
        inv[8] = (m[0] * m[4] - m[1] * m[3]) / det;
        return new Matrix3(inv);
    }

    public float[] getValues() {
        return data.clone();
    }
}
