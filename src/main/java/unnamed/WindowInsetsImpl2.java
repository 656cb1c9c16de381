/*
 * Base insets implementation that reports nothing. Most inset getters give InsetsCompat.NONE or
 * fall back to getSystemWindowInsets, rect lists are empty, there is no display cutout, and
 * setters and view hooks do nothing. Each consume method returns the wrapped insets unchanged, and
 * inset returns the shared CONSUMED value. CONSUMED is built once at class load with the builder
 * for the running SDK level, then passed through consumeDisplayCutout, consumeStableInsets and
 * consumeSystemWindowInsets in that order. equals and hashCode are built from the getters, so
 * subclasses that override those getters change equality as well.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsImpl2 {
    public static final WindowInsets2 CONSUMED;
    public final WindowInsets2 insets;

    static {
        int sdk = Build.VERSION.SDK_INT;
        // Picks the newest builder the SDK supports; for example, SDK 33 uses InsetsBuilder31 and
        // SDK 29 uses the plain InsetsBuilder. Each consume step goes through the impl of the
        // previous result.
        CONSUMED = (sdk >= 36 ? new InsetsBuilder36()
                : sdk >= 35 ? new InsetsBuilder35() : sdk >= 34 ? new InsetsBuilder34() : sdk >= 31 ? new InsetsBuilder31() : sdk >= 30 ? new InsetsBuilder30() : new InsetsBuilder()).build().impl
                .consumeDisplayCutout().impl.consumeStableInsets().impl.consumeSystemWindowInsets();
    }

    public WindowInsetsImpl2(WindowInsets2 insets) {
        this.insets = insets;
    }

    public WindowInsets2 consumeDisplayCutout() {
        return insets;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    /**
     * Any amounts, including all zeros, yield the shared CONSUMED value.
     */
    public WindowInsets2 inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    public WindowInsets2 consumeStableInsets() {
        return insets;
    }

    public WindowInsets2 consumeSystemWindowInsets() {
        return insets;
    }

    /**
     * The base reports no insets for any type mask.
     */
    public InsetsCompat getInsets(int typeMask) {
        return InsetsCompat.NONE;
    }

    public InsetsCompat getMaxInsets(int typeMask) {
        // Bit 8 selects the IME insets, which cannot be queried here.
        if ((typeMask & 8) == 0) {
            // For example, mask 7 has no bit 8 and gets NONE, while mask 9 reaches the throw
            // below.
            return InsetsCompat.NONE;
        }
        ThrowHelper.throwUnsupported("Unable to query the maximum insets for IME");
        return null;
    }

    public boolean isVisible(int typeMask) {
        // Every type counts as visible in the base.
        return true;
    }

    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public void setOverriddenInsets(InsetsCompat[] insetsArray) {
    }

    public void setStableInsets(InsetsCompat systemStableInsets) {
    }

    public void setDisplayCutout(CutoutHolder displayCutout) {
    }

    public void setTypes(int requestedVisibleTypes) {
    }

    /**
     * Gesture, tappable and waterfall insets follow getSystemWindowInsets, so a subclass that
     * overrides only that method changes all three; mandatory gesture insets do not follow it.
     */
    public InsetsCompat getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public InsetsCompat getMandatorySystemGestureInsets() {
        return InsetsCompat.NONE;
    }

    public InsetsCompat getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    public InsetsCompat getSystemWindowInsets() {
        return InsetsCompat.NONE;
    }

    public InsetsCompat getWaterfallInsets() {
        return getSystemWindowInsets();
    }

    public void onInsetsChanged(WindowInsets2 insets) {
    }

    public void onViewAttached(View view) {
    }

    public void onViewDetached(View view) {
    }

    public void onReleased() {
    }

    public void setBoundaryRects(Rect[][] boundaryHints) {
    }

    public void setCutoutRects(Rect[][] rects) {
    }

    public void setConsumed(WindowInsets2 consumed) {

    }

    public List<Rect> getBoundingRects(int type) {
        // Collections.EMPTY_LIST is the shared immutable empty list, so adding to the result
        // throws UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    public List<Rect> getCutoutRects(int type) {
        return Collections.EMPTY_LIST;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares five getter values rather than the insets field, so two base instances
        // are equal whatever insets they wrap.
        if (this == o) return true;
        if (!(o instanceof WindowInsetsImpl2)) return false;
        WindowInsetsImpl2 that = (WindowInsetsImpl2) o;
        return isConsumed() == that.isConsumed()
                && isRound() == that.isRound()
                && Objects.equals(getSystemWindowInsets(), that.getSystemWindowInsets())
                && Objects.equals(
                getMandatorySystemGestureInsets(),
                that.getMandatorySystemGestureInsets())
                && Objects.equals(getDisplayCutout(), that.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, which keeps the two consistent.
        return Objects.hash(
                isConsumed(),
                isRound(),
                getSystemWindowInsets(),
                getMandatorySystemGestureInsets(),
                getDisplayCutout());
    }
}
