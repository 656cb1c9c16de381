/*
 * A value object holding one font weight adjustment. Two instances are equal exactly when their
 * adjustments match, and hashCode hashes that same int so it stays consistent with equals.
 */
package unnamed;

public final class FontWeightInterceptor implements ResolveInterceptor {

    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FontWeightInterceptor)) {
            return false;
        }
        FontWeightInterceptor fontWeightInt = (FontWeightInterceptor) o;
        // Only the adjustment is compared, so interceptors created separately with the same value
        // can be used in place of each other as map keys.
        return this.fontWeightAdjustment == fontWeightInt.fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        return StringFormat.concatInt(
                "AndroidFontResolveInterceptor(fontWeightAdjustment=", fontWeightAdjustment, ")");
    }
}
