// Stand-in for uCrop's GestureCropImageView (com.github.yalantis:ucrop), which no package registry
// serves. Own code written from the callers: the rotating image view of the crop screen.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;

public class GestureCropImageView extends TransformImageView {

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Refits the (rotated) image so it fills the crop bounds again. */
    public void setImageToWrapCropBounds(boolean animate) {
        // Ignores animate, unlike uCrop, which animates.
        updateMatrix();
    }
}
