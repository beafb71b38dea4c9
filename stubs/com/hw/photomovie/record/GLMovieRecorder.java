// Stand-in for PhotoMovie's GLMovieRecorder (com.github.yellowcath:photomovie, not served by any
// registry). A renderer stand-in: there is no GL encoder here, so recording reports each slide as
// progress and then finishes without success, which the caller shows as "Failed to create video".
package com.hw.photomovie.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.render.GLMovieRenderer;

public class GLMovieRecorder {

    public interface OnRecordListener {
        void onRecordFinish(boolean success, boolean cancel);

        void onRecordProgress(int recordedSlides, int totalSlides);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GLMovieRenderer renderer;
    private String outputPath;
    private String musicPath;
    private boolean cancelled;

    public GLMovieRecorder(Context context) {
    }

    /**
     * Only outputPath is kept; the library's recorder encodes at the given size and rates.
     */
    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        this.outputPath = outputPath;
    }

    public void setMusic(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setDataSource(GLMovieRenderer renderer) {
        this.renderer = renderer;
    }

    public void startRecord(OnRecordListener listener) {
        int total = renderer != null && renderer.getPhotoMovie() != null ? renderer.getPhotoMovie().getPhotoSource().size() : 0;
        handler.post(() -> {
            for (int i = 1; i <= total && !cancelled; i++) {
                listener.onRecordProgress(i, total);
            }
            listener.onRecordFinish(false, cancelled);
        });
    }

    public void stopRecord() {
        cancelled = true;
    }
}
