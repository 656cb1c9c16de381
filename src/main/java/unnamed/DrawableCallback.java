/*
 * Abstract listener told when its drawable is set or cleared, linked to a DrawableOwner.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableCallback {
    public DrawableOwner drawableHolder;

    public abstract void onDrawableSet(Drawable d);

    public abstract void onDrawableCleared(Drawable previous);
}
