/*
 * Parcelable holding an int count and a list. writeToParcel frames both inside a header, with the
 * count as field 1 and the items as field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ListParcelable extends ParcelableBase {

    public static final Parcelable.Creator<ListParcelable> CREATOR = new ListParcelableCreator((byte) 5);
    public final int count;
    public List items;

    public ListParcelable(List items, int count) {
        this.count = count;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader must get the value beginHeader returned, and only after both fields are
        // written.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.count);
        ParcelWriter.writeList(parcel, 2, this.items);
        ParcelWriter.finishHeader(parcel, header);
    }
}
