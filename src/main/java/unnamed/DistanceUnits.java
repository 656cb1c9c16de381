/*
 * Parcelable wrapper for a distance unit string, with three predefined instances: metric, imperial
 * and nautical. Identity rests on the string alone, and the constructor also derives an index for
 * the three known units.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DistanceUnits implements Parcelable {
    public static final Parcelable.Creator<DistanceUnits> CREATOR = new ParcelFactory((byte) 15);
    public static final DistanceUnits IMPERIAL;
    public static final DistanceUnits METRIC;
    public static final DistanceUnits NAUTICAL;
    /**
     * 0 for metric, 1 for imperial, 2 for nautical, and -1 for any other string.
     */
    public final int ordinal;
    public final String value;

    static {
        METRIC = new DistanceUnits("metric");
        IMPERIAL = new DistanceUnits("imperial");
        NAUTICAL = new DistanceUnits("nautical");
    }

    public DistanceUnits(String value) {
        // A null value throws NullPointerException here, before any field is set.
        value.getClass();
        this.value = value;
        int index = -1;
        // The hash switch narrows the candidates and equals confirms the match, so a different
        // string whose hash collides still gets -1.
        switch (value.hashCode()) {
            case -1077545552:
                if (value.equals("metric")) {
                    index = 0;
                    break;
                }
                break;
            case -431614405:
                if (value.equals("imperial")) {
                    index = 1;
                    break;
                }
                break;
            case 2084085079:
                if (value.equals("nautical")) {
                    index = 2;
                    break;
                }
                break;
        }
        this.ordinal = index;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Equality and hash use value only; ordinal is computed from value, so it needs no separate
     * comparison.
     */
    public final boolean equals(Object obj) {
        if ((obj instanceof DistanceUnits) && ObjectChecks.areEqual(this.value, ((DistanceUnits) obj).value)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return StringBuilders.finish(new StringBuilder("DistanceUnits(value="), this.value, ')');
    }

    /**
     * Only the string is written, so the derived index is not part of the parcel.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        parcel.writeString(this.value);
    }
}
