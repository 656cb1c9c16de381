/*
 * Supplies a bitmap together with a width value for callers that need both.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapSource {
    public abstract Bitmap getBitmap();

    public abstract int getWidth();
}
