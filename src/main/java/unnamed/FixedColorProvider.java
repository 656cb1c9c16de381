/*
 * Chart colour source that returns the same packed long colour whatever context is passed, with
 * value equality and hashing on that colour.
 */
package unnamed;

import android.content.Context;

public final class FixedColorProvider implements ChartColor2 {
    public final long color;

    public FixedColorProvider(long color) {
        this.color = color;
    }

    @Override
    public final long getColor(Context context) {
        return color;
    }

    @Override
    public final boolean equals(Object o) {
        if(this != o) {
            if(o instanceof FixedColorProvider) {
                long color = ((FixedColorProvider)o).color;
                int id = Color2.ID;
                // Two providers are equal when their raw 64-bit colours match under ULongs.equal.
                // hashCode hashes the same long, so equal providers hash alike.
                if(ULongs.equal(this.color, color)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int id = Color2.ID;
        return Long.hashCode(color);
    }

    @Override
    public final String toString() {
        // The colour is formatted through Color2.describe instead of being printed as a raw long.
        return "FixedColorProvider(color=" + Color2.describe(color) + ")";
    }
}
