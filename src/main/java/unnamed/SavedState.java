/*
 * Extends a Parcelable base with one checked flag. The flag is written as an int after the base
 * fields and read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends writeStringField {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator((byte) 3);
    public boolean checked;

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        loader = loader == null ? SavedState.class.getClassLoader() : loader;
        // The flag is read after the base constructor has consumed its fields, matching
        // writeToParcel's order. Only the value 1 maps to true.
        this.checked = source.readInt() == 1;
    }

    @Override // unnamed.writeStringField, android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.checked ? 1 : 0);
    }

    public SavedState(Parcelable superState) {
        // When built from a superState, checked starts false until it is set.
        super(superState);
    }
}
