/*
 * Carries a list of strings and a list of ParcelItem objects across an Android Parcel, reading
 * them back in the order they are written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListsParcel implements Parcelable {

    public static final Parcelable.Creator<ListsParcel> CREATOR = new ParcelFactory((byte) 7);
    public final ArrayList names;
    public final ArrayList items;

    public ListsParcel(Parcel parcel) {
        this.names = parcel.createStringArrayList();
        Parcelable.Creator creator = ParcelItem.CREATOR;
        this.items = parcel.createTypedArrayList(creator);
    }

    public ListsParcel(ArrayList names, ArrayList items) {
        this.names = names;
        this.items = items;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor, strings first and then the typed list,
        // or reading back shifts the data.
        dest.writeStringList(this.names);
        dest.writeTypedList(this.items);
    }
}
