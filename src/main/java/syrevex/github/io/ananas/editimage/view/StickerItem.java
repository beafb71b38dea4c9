package syrevex.github.io.ananas.editimage.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * One sticker placed on the StickerView: its bitmap and the matrix that places it on screen.
 */
public class StickerItem {
    public Bitmap bitmap;
    /**
     * Public and changed in place by StickerView while a sticker is dragged.
     */
    public Matrix matrix;

    public StickerItem(Bitmap bitmap, Matrix matrix) {
        this.bitmap = bitmap;
        this.matrix = matrix;
    }
}
