/*
 * Parcelable wrapper for a String-to-String map. writeToParcel copies each entry into a Bundle as
 * a string, and the Parcel constructor reads a Bundle back into a fresh HashMap, so the two must
 * agree on that layout. CREATOR comes from ParcelFactory with kind 12. Equality and hashing depend
 * only on the map's contents.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class StringMapParcelable implements Parcelable {
    public final HashMap<String, String> innerMap;

    public static final Creator<StringMapParcelable> CREATOR = new ParcelFactory((byte) 12);

    public StringMapParcelable(Parcel parcel) {
        // A null bundle leaves the map empty.
        BaseBundle bundle = parcel.readBundle(StringMapParcelable.class.getClassLoader());
        HashMap<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String str : bundle.keySet()) {
                // getString returns null for a value that is not a String, so such keys map to
                // null.
                map.put(str, bundle.getString(str));
            }
        }
        this.innerMap = map;
    }

    public StringMapParcelable(HashMap<String, String> map) {
        // Copies the map, so later changes to the caller's map do not reach this object.
        this.innerMap = new HashMap<>(map);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, not a subclass.
        if (obj == null || StringMapParcelable.class != obj.getClass()) {
            return false;
        }
        return this.innerMap.equals(((StringMapParcelable) obj).innerMap);
    }

    @Override
    public int hashCode() {
        // Objects.hash over one element gives 31 plus the map's hash; an empty map gives 31.
        return Objects.hash(new Object[]{this.innerMap});
    }

    @Override
    public String toString() {
        return "Custom{innerMap=" + this.innerMap + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : this.innerMap.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        parcel.writeBundle(bundle);
    }
}
