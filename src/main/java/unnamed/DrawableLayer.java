/*
 * Layer that reports width, height, visibility and a long size, and draws onto a Canvas.
 */
package unnamed;

import android.graphics.Canvas;

public interface DrawableLayer {
    int getWidth();
    int getHeight();
    boolean isVisible();
    void draw(Canvas canvas);
    long getSize();
}
