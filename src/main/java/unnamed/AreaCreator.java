package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an Area back in the order Area.writeToParcel wrote it.
 */
final class AreaCreator implements Parcelable.Creator<Area> {

  AreaCreator(byte kind) {
  }

  @Override
  public Area createFromParcel(Parcel parcel) {
    return new Area(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
  }

  @Override
  public Area[] newArray(int size) {
    return new Area[size];
  }
}
