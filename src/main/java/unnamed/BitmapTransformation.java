/*
 * Base for bitmap transformations whose identity is the string from cacheKey. Two instances are
 * equal, and hash alike, exactly when their keys match, which lets transformations be compared as
 * values. The default transform sets the bitmap's density and returns the same object it was
 * given.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {

    public abstract String cacheKey();

    public Bitmap transform(Bitmap obj, SuccessState state) {
        Bitmap bitmap = obj;
        // The input bitmap itself is modified and returned, not a copy, so the caller's bitmap
        // reports density 480 afterwards.
        bitmap.setDensity(480);
        return bitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on cacheKey, so two different subclasses with the same key compare
        // equal.
        return this == obj || obj instanceof BitmapTransformation && Intrinsics.areEqual(this.cacheKey(), ((BitmapTransformation) obj).cacheKey());
    }

    @Override
    public final int hashCode() {
        return this.cacheKey().hashCode();
    }

    @Override
    public final String toString() {

        Class type = this.getClass();
        return Reflection2.factory.getOrCreateKotlinClass(type).getSimpleName() + '(' + ("cacheKey=" + this.cacheKey()) + ')';
    }
}
