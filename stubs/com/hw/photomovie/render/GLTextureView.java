// Stand-in for PhotoMovie's GLTextureView (com.github.yellowcath:photomovie, not served by any
// registry). A plain view: it shows the current slide as a bitmap, without GL.
package com.hw.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GLTextureView extends ImageView {

    private boolean paused;

    public GLTextureView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
