/*
 * Wraps one boolean as a Parcelable value whose equality and hash depend only on that boolean.
 * writeToParcel opens an object header through DelayHelper, writes the boolean as field 1, then
 * finishes the header using the handle the opening call returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanFlag extends AbstractParcelable {
   public static final Parcelable.Creator<BooleanFlag> CREATOR = new BooleanFlagCreator((byte)12);
   public final boolean value;

   public BooleanFlag(boolean value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object o) {
      if (!(o instanceof BooleanFlag)) {
         return false;
      } else {
         return this.value == ((BooleanFlag)o).value;
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.value});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = DelayHelper.beginObjectHeader(parcel, 20293);
      DelayHelper.writeBoolean(parcel, 1, this.value);
      DelayHelper.finishObjectHeader(parcel, header);
   }
}
