/*
 * A Parcelable value made of an optional minimum, an optional maximum and a list. It can cross
 * process boundaries through Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them: min, max, then the list. equals and hashCode cover all three fields,
 * and use Objects helpers so null bounds compare and hash without errors.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AppVersionRange implements Parcelable {
    /**
     * Android looks up this CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AppVersionRange> CREATOR = new ParcelFactory((byte) 2);
    public final Integer minVersion;
    public final Integer maxVersion;
    public final List versionList;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Field order must match writeToParcel. Reading max before min would swap the two bounds.
     */
    public AppVersionRange(Parcel parcel) {
        this.minVersion = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.maxVersion = (Integer) parcel.readValue(Integer.class.getClassLoader());
        // readList adds into an existing list, so an empty ArrayList is created and stored first.
        // The stored list is then filled in place.
        ArrayList arrayList = new ArrayList();
        this.versionList = arrayList;
        parcel.readList(arrayList, Integer.class.getClassLoader());
    }

    public AppVersionRange(Integer min, Integer max, List list) {
        this.minVersion = min;
        this.maxVersion = max;
        this.versionList = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so no other class ever compares equal.
        if (obj == null || AppVersionRange.class != obj.getClass()) {
            return false;
        }
        AppVersionRange versionRange = (AppVersionRange) obj;
        return Objects.equals(this.minVersion, versionRange.minVersion) && Objects.equals(this.maxVersion, versionRange.maxVersion) && Objects.equals(this.versionList, versionRange.versionList);
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts null fields, so a range with no min or max still hashes
        // consistently with equals.
        return Objects.hash(this.minVersion, this.maxVersion, this.versionList);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("App{min=");
        sb.append(this.minVersion);
        sb.append(", max=");
        sb.append(this.maxVersion);
        sb.append(", versionList=");
        return StringFormat.appendAndClose(sb, this.versionList, '}');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.minVersion);
        parcel.writeValue(this.maxVersion);
        parcel.writeList(this.versionList);
    }
}
