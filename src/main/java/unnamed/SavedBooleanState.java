/*
 * Carries one boolean through view state saving, written to the parcel as a single byte after the
 * parent state. writeToParcel writes 1 or 0, and the parcel constructor reads any non-zero byte
 * back as true, so the two must keep the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved instance state holding a single boolean.
 */
public final class SavedBooleanState extends View.BaseSavedState {
    /**
     * CREATOR is the Parcelable hook the platform uses to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<SavedBooleanState> CREATOR = new SavedBooleanStateCreator((byte) 4);

    public final boolean flag;

    public SavedBooleanState(Parcel parcel) {
        super(parcel);
        this.flag = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeByte(this.flag ? (byte) 1 : (byte) 0);
    }

    public SavedBooleanState(Parcelable superState, boolean flag) {
        super(superState);
        this.flag = flag;
    }
}
