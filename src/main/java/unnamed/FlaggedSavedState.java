/*
 * Saved view state that adds one boolean to the parent state, written to the parcel as int 1 or 0
 * after the parent's data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlaggedSavedState extends AbsSavedState {
   public static final Parcelable.Creator<FlaggedSavedState> CREATOR = new ParcelCreator((byte)1);
   public boolean flag;

   public FlaggedSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // Any stored value other than 1 reads back as false.
      this.flag = parcel.readInt() == 1;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeInt(this.flag ? 1 : 0);
   }

   public FlaggedSavedState(Parcelable superState) {
      super(superState);
   }
}
