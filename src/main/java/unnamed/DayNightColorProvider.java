/*
 * Holds two packed color values and picks one at run time from the night-mode bits of the
 * context's configuration. Equality compares both values through PackedValues.equal, and hashing
 * combines them with factor 31, day first.
 */
package unnamed;

import android.content.Context;

public final class DayNightColorProvider implements ChartColor2 {
    public final long dayColor;
    public final long nightColor;

    public DayNightColorProvider(long dayColor, long nightColor) {
        super();
        this.dayColor = dayColor;
        this.nightColor = nightColor;
    }

    @Override
    public final long resolve(Context context) {
        // Masking uiMode with 0x30 isolates the night-mode bits. Only 32 (UI_MODE_NIGHT_YES)
        // selects nightColor; the NO and UNDEFINED values both fall back to dayColor.
        return (context.getResources().getConfiguration().uiMode & 0x30) == 32 ? this.nightColor : this.dayColor;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if((other instanceof DayNightColorProvider)) {
                int colorMarker = Color2.marker;
                if(!PackedValues.equal(this.dayColor, ((DayNightColorProvider)other).dayColor)) {
                    return false;
                }
                if(PackedValues.equal(this.nightColor, ((DayNightColorProvider)other).nightColor)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int colorMarker = Color2.marker;
        return Long.hashCode(this.nightColor) + Long.hashCode(this.dayColor) * 0x1F;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DayNightColorProvider(day=");
        // appendColor writes the day color and then the separator, so the night color appended
        // next lands after ", night=".
        DebugStrings.appendColor(this.dayColor, ", night=", builder);
        return builder.append(Color2.describe(this.nightColor)).append(')').toString();
    }
}
