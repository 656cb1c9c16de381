/*
 * Wraps another insets source and reports only the sides selected in a bit mask, returning 0 for
 * the rest. Top and bottom use fixed bits. Left and right read different bits depending on layout
 * direction. Equality and hashing cover both the delegate and the mask.
 */
package unnamed;

public final class WindowInsetsSidesModifier implements InsetsModifier {
    public final InsetsSource delegate;
    public final int sides;

    public WindowInsetsSidesModifier(InsetsSource insetsSource, int sides) {
        this.delegate = insetsSource;
        this.sides = sides;
    }

    @Override
    public final int getTop(Density density) {
        // Example: sides 0x30 passes both the top and the bottom inset through.
        if ((this.sides & 0x10) != 0) {
            return this.delegate.getTop(density);
        }
        return 0;
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        // Left-to-right reads bit 4 for the right edge, and right-to-left reads bit 1. Example:
        // sides 4 returns the delegate's right inset in LTR and 0 in RTL.
        if (((layoutDirection == LayoutDirection.Ltr ? 4 : 1) & this.sides) != 0) {
            return this.delegate.getRight(density, layoutDirection);
        }
        return 0;
    }

    @Override
    public final int getBottom(Density density) {
        if ((this.sides & 0x20) != 0) {
            return this.delegate.getBottom(density);
        }
        return 0;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        // Left edge uses bit 8 in LTR and bit 2 in RTL, the counterpart of getRight.
        if (((layoutDirection == LayoutDirection.Ltr ? 8 : 2) & this.sides) != 0) {
            return this.delegate.getLeft(density, layoutDirection);
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsSidesModifier)) {
            return false;
        }
        WindowInsetsSidesModifier windowInsetsSidesModifier = (WindowInsetsSidesModifier) obj;
        return this.delegate.equals(windowInsetsSidesModifier.delegate) && this.sides == windowInsetsSidesModifier.sides;
    }

    @Override
    public final int hashCode() {
        return (this.delegate.hashCode() * 31) + Integer.hashCode(this.sides);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int sides = this.sides;
        int start = WindowInsetsSides.START;
        // All bits of each named constant must be present for its side name to appear.
        if ((sides & start) == start) {
            WindowInsetsSides.appendSide("Start", sb);
        }
        int left = WindowInsetsSides.LEFT;
        if ((sides & left) == left) {
            WindowInsetsSides.appendSide("Left", sb);
        }
        if ((sides & 0x10) == 16) {
            WindowInsetsSides.appendSide("Top", sb);
        }
        int end = WindowInsetsSides.END;
        if ((sides & end) == end) {
            WindowInsetsSides.appendSide("End", sb);
        }
        int right = WindowInsetsSides.RIGHT;
        if ((sides & right) == right) {
            WindowInsetsSides.appendSide("Right", sb);
        }
        if ((sides & 0x20) == 32) {
            WindowInsetsSides.appendSide("Bottom", sb);
        }
        String sidesText = StringsHelper.concat("WindowInsetsSides(", sb.toString(), ")");
        // The result looks like (delegate only WindowInsetsSides(...)), with the matched side
        // names inside.
        return '(' + this.delegate.toString() + " only " + sidesText + ')';
    }
}
