/*
 * Parcelable value with five fields. It is written as one header-delimited block, with field ids 1
 * to 5, and is read back through the selector-18 SafeParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntentFilterData extends SafeParcelableBase {

    public final int version;
    public final String name;
    public final long timestamp;
    public final int priority;
    public final boolean active;

    public static final Parcelable.Creator<IntentFilterData> CREATOR = new SafeParcelCreator((byte) 18);

    public IntentFilterData(int version, int priority, long timestamp, String name, boolean active) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.priority = priority;
        this.active = active;
    }

    @Override
    public final void writeToParcel(Parcel recycle, int flags) {
        // ej1.W opens a block with header 20293 and returns its position, which ej1.X uses to
        // close it. Fields are written in id order, 1 version, 2 name, 3 timestamp, 4 priority, 5
        // active, which is not the constructor's argument order.
        int pos = ej1.W(recycle, 20293);
        ej1.O(recycle, 1, this.version);
        ej1.T(recycle, 2, this.name);
        ej1.R(recycle, 3, this.timestamp);
        ej1.O(recycle, 4, this.priority);
        ej1.K(recycle, 5, this.active);
        ej1.X(recycle, pos);
    }
}
