/*
 * A Parcelable holder of string lists, typed items, a count and a title. It is written field by
 * field into Android parcels, with ParcelFactory kind 20 as its creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableResultSet implements Parcelable {
    public int count;
    public ArrayList entries;
    public ArrayList extras;
    public ResultItem[] items;
    public ArrayList keys;
    public String title;
    public ArrayList tags;
    public ArrayList values;
    public static final Parcelable.Creator<ParcelableResultSet> CREATOR = new ParcelFactory((byte) 20);

    /**
     * Sets up empty tags and entries lists, while keys, values, extras and items stay null.
     */
    public ParcelableResultSet() {
        this.title = null;
        this.tags = new ArrayList<>();
        this.entries = new ArrayList<>();
    }

    /**
     * Leaves every field at its Java default, so the lists are null and count is 0.
     */
    public ParcelableResultSet(int i) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order is keys, values, items, count, title, tags, entries, extras. The creator
        // must read in this same order, or every later field shifts.
        parcel.writeStringList(this.keys);
        parcel.writeStringList(this.values);
        parcel.writeTypedArray(this.items, flags);
        parcel.writeInt(this.count);
        parcel.writeString(this.title);
        parcel.writeStringList(this.tags);
        parcel.writeTypedList(this.entries);
        parcel.writeTypedList(this.extras);
    }
}
