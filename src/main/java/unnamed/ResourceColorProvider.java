/*
 * Color source backed by an Android color resource id. resolve reads the color through the given
 * context and converts it to a long, while equality and hashing use only the id.
 */
package unnamed;

import android.content.Context;

public final class ResourceColorProvider implements ChartColor2 {
    public final int resId;

    public ResourceColorProvider(int resId) {
        this.resId = resId;
    }

    @Override // unnamed.ChartColor2
    public final long resolve(Context context) {
        // The color is read through the context's own resources and theme, so one instance can
        // yield different colors for different contexts.
        return TypeUtilsKt.colorToLong(context.getColor(this.resId));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceColorProvider)) {
            return false;
        }
        return this.resId == ((ResourceColorProvider) obj).resId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    public final String toString() {
        return StringFormat.appendWithSuffix(new StringBuilder("ResourceColorProvider(resId="), this.resId, ')');
    }
}
