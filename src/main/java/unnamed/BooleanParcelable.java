/*
 * Wraps a single boolean as a Parcelable whose equality and hash depend only on that value.
 * Writing it to a parcel puts the value under id 1, between a header opened by
 * DelayHelper.beginHeader and closed by finishHeader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends SafeParcelableBase {

    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator((byte) 11);

    public final boolean value;

    public BooleanParcelable(boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BooleanParcelable)) return false;
        BooleanParcelable that = (BooleanParcelable) other;
        return this.value == that.value;
    }

    @Override
    public int hashCode() {
        // Hashing a one-element array of the boxed value keeps hashCode consistent with equals,
        // which compares only value.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(value)});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the position that finishHeader needs, so every field write has to
        // sit between these two calls.
        int headerPos = DelayHelper.beginHeader(parcel, 20293);
        DelayHelper.writeBoolean(parcel, 1, value);
        DelayHelper.finishHeader(parcel, headerPos);
    }
}
