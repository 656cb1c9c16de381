/*
 * A Parcelable value made of an optional minimum, an optional maximum and a list of versions.
 * writeToParcel and the Parcel constructor use the same order (min, max, list), which keeps a
 * round trip intact. equals requires exactly this class and compares all three fields null-safely.
 * hashCode combines the same three fields, so equal instances hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class OsVersionRange implements Parcelable {

   /**
    * Android rebuilds Parcelable instances through this public static CREATOR.
    */
   public static final Parcelable.Creator<OsVersionRange> CREATOR = new IndexedCreator((byte)17);
   public final Integer min;
   public final Integer max;
   public final List versionList;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other == null || OsVersionRange.class != other.getClass()) {
            return false;
         }

         OsVersionRange that = (OsVersionRange)other;
         if (!Objects.equals(this.min, that.min) || !Objects.equals(this.max, that.max) || !Objects.equals(this.versionList, that.versionList)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      Integer max = this.max;
      List versionList = this.versionList;
      return Objects.hash(this.min, max, versionList);
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("Os{min=").append(this.min).append(", max=").append(this.max).append(", versionList=");
      // StringFormat.appendClosing appends the version list and then the closing brace.
      return StringFormat.appendClosing(sb, this.versionList, '}');
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // writeValue is used instead of writeInt so that a null min or max survives the round trip.
      parcel.writeValue(this.min);
      parcel.writeValue(this.max);
      parcel.writeList(this.versionList);
   }

   public OsVersionRange(Parcel parcel) {
      // The reads must follow the write order exactly; reading out of order would swap min and max
      // or misread the list.
      this.min = (Integer)parcel.readValue(Integer.class.getClassLoader());
      this.max = (Integer)parcel.readValue(Integer.class.getClassLoader());
      // Deserialized instances always get a fresh ArrayList, which readList fills with the written
      // elements.
      this.versionList = new ArrayList();
      parcel.readList(this.versionList, Integer.class.getClassLoader());
   }

   public OsVersionRange(Integer min, Integer max, List versionList) {
      this.min = min;
      this.max = max;
      this.versionList = versionList;
   }
}
