package syrevex.github.io.ananas.editimage;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that opens {@link EditImageNewActivity} with the extras it reads:
 * "source_path", "output_path" and "force_portrait".
 */
public class ImageEditorIntentBuilder {
    private final Intent intent;

    /**
     * These extra keys must match exactly what EditImageNewActivity reads.
     */
    public ImageEditorIntentBuilder(Context context, String sourcePath, String outputPath) {
        intent = new Intent(context, EditImageNewActivity.class);
        intent.putExtra("source_path", sourcePath);
        intent.putExtra("output_path", outputPath);
    }

    public ImageEditorIntentBuilder forcePortrait(boolean forcePortrait) {
        // Without this call the extra is absent, and the reader's default applies.
        intent.putExtra("force_portrait", forcePortrait);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
