/*
 * Wraps a platform DisplayCutout and forwards the four safe-inset getters to it. Equality and
 * hashing delegate to the wrapped cutout, so two wrappers of equal cutouts compare equal.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

import java.util.Objects;

public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout displayCutout) {
        this.cutout = displayCutout;
    }

    /**
     * A null cutout gives a null result, not a wrapper.
     */
    public static DisplayCutoutCompat wrap(DisplayCutout displayCutout) {
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutCompat(displayCutout);
    }

    public final int getSafeInsetBottom() {
        return this.cutout.getSafeInsetBottom();
    }

    public final int getSafeInsetLeft() {
        return this.cutout.getSafeInsetLeft();
    }

    public final int getSafeInsetRight() {
        return this.cutout.getSafeInsetRight();
    }

    public final int getSafeInsetTop() {
        return this.cutout.getSafeInsetTop();
    }

    public final q65 getCutoutInsets() {
        // On API 30 and later, the value from j5.f is converted with q65.d. Earlier versions
        // always get the constant q65.e.
        if (Build.VERSION.SDK_INT >= 30) {
            return q65.d(j5.f(this.cutout));
        }
        return q65.e;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so subclasses never compare equal.
        if (obj == null || DisplayCutoutCompat.class != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.cutout, ((DisplayCutoutCompat) obj).cutout);
    }

    @Override
    public final int hashCode() {
        DisplayCutout displayCutout = this.cutout;
        // The constructor accepts null directly even though wrap does not, so a null cutout hashes
        // to 0.
        if (displayCutout == null) {
            return 0;
        }
        return displayCutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }
}
