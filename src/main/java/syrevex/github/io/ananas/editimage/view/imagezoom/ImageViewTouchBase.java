/*
 * Shows its drawable through the product of a fitting matrix and a user matrix. A new drawable, a
 * size change or a call to setDisplayType each rebuilds the fitting matrix and clears the user
 * matrix, so any zoom or pan is lost at those points.
 */
package syrevex.github.io.ananas.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that places its picture by a matrix: the base matrix fits the picture to the view
 * (DisplayType.FIT_TO_SCREEN), and the supplementary matrix holds the user's zoom and pan. The
 * matrix it shows is getImageViewMatrix().
 */
public class ImageViewTouchBase extends AppCompatImageView {

    public enum DisplayType {
        FIT_TO_SCREEN
    }

    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        this.displayType = type;
        fit();
    }

    public Matrix getImageViewMatrix() {
        // The base matrix is applied first and the supplementary one after it, in view
        // coordinates; the same matrix object is returned and overwritten on every call.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    protected void fit() {
        Drawable d = getDrawable();
        // Fields are still null while the super constructor runs, and that constructor may set a
        // drawable, so this guard returns in that case; it also waits until the view has a size
        // and the drawable has a known size.
        if (baseMatrix == null || displayType == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio keeps the whole picture inside the view: a 2000x2000 picture in a
        // 1000x500 view gets 0.25, is drawn at 500x500 and is shifted (250, 0) to centre it.
        float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        baseMatrix.reset();
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f, (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        suppMatrix.reset();
        setImageMatrix(getImageViewMatrix());
    }
}
