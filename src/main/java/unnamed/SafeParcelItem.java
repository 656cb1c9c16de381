/*
 * Parcelable item written in a numbered-field layout. After a header, id, label, level and count
 * go out as fields 1 to 4, and the header is closed using the position that beginObjectHeader
 * returned. Reading is handled by the shared CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelItem extends SafeParcelBase {
    public static final Parcelable.Creator<SafeParcelItem> CREATOR = new ItemCreator((byte) 20);

    public final int id;

    public final String label;

    public final int level;

    public final int count;

    /**
     * The parameter order is id, level, label, count, which differs from the field numbering of
     * id, label, level, count.
     */
    public SafeParcelItem(int id, int level, String label, int count) {
        this.id = id;
        this.label = label;
        this.level = level;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position must be passed to finishObjectHeader once all fields are written.
        int intPos = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, this.id);
        ParcelWriter.writeString(dest, 2, this.label);
        ParcelWriter.writeInt(dest, 3, this.level);
        int count = this.count;
        // A non-positive count is written as 1
        ParcelWriter.writeInt(dest, 4, count > 0 ? count : 1);
        ParcelWriter.finishObjectHeader(dest, intPos);
    }
}
