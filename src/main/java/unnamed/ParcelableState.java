/*
 * Extends the base saved state with a count and an enabled flag, written and read in the same
 * order after the base data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator((byte) 5);
    public int count;
    public boolean enabled;

    public ParcelableState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.count = parcel.readInt();
        // The flag is stored as an int; any nonzero value reads as true.
        this.enabled = parcel.readInt() != 0;
    }

    public ParcelableState(Parcelable parcelable) {
        // Built this way, count stays 0 and enabled stays false until they are set.
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.count);
        parcel.writeInt(this.enabled ? 1 : 0);
    }
}
