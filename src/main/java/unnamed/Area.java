package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A location, carried as a Parcelable or as a Bundle.
 */
public final class Area implements Parcelable {

  public final static NullSupport factory;

  public final static Creator<Area> CREATOR;

  public final static Area TOKYO_STATION;

  public final static Area EMPTY;

  public final static Area CURRENT_LOCATION;


  public final String id;

  public final String jisCode;

  public final String displayName;

  public final String cityName;

  public final String latitude;

  public final String longitude;
  public final boolean isLandmark;
  public final boolean isTemporary;

  static {
    factory = new NullSupport((byte) 12);
    CREATOR = new AreaCreator((byte) 0);
    TOKYO_STATION = NullSupport.createLandmark(
            factory,
            "13101",
            "\u6771\u4eac\u99c5",
            "\u5343\u4ee3\u7530\u533a",
            "35.68135569",
            "139.767192",
            true
    );
    EMPTY = NullSupport.createLandmark(
            factory,
            "",
            "",
            "",
            "",
            "",
            false
    );
    // Worked example: 254 is 0xFE, every bit except 1. So only the id comes from the argument
    // ("current"), and every other field, isTemporary included, is copied from EMPTY.
    CURRENT_LOCATION = Area.copy$default(EMPTY, "current", null, null, null, null, 254);
  }


  public Area(
          String id,
          String jisCode,
          String displayName,
          String cityName,
          String latitude,
          String longitude,
          boolean isLandmark,
          boolean isTemporary) {
    // All six strings must be non-null. Empty strings are accepted, as EMPTY shows.
    NullChecks.checkNotNull(id, jisCode, displayName, cityName, latitude);
    Objects.requireNonNull(longitude);
    this.id = id;
    this.jisCode = jisCode;
    this.displayName = displayName;
    this.cityName = cityName;
    this.latitude = latitude;
    this.longitude = longitude;
    this.isLandmark = isLandmark;
    this.isTemporary = isTemporary;
  }

  // each set bit in flags keeps the corresponding value of area instead of the argument
  public static Area copy$default(
          Area area,
          String id,
          String displayName,
          String cityName,
          String latitude,
          String longitude,
          int flags
  ) {
    String idVal = (flags & 1) != 0 ? area.id : id;
    // jisCode and isLandmark always come from area. Bits 2 and 0x40 are never read.
    String jisCodeVal = area.jisCode;
    String nameVal = (flags & 4) != 0 ? area.displayName : displayName;
    String addressVal = (flags & 8) != 0 ? area.cityName : cityName;
    String latVal = (flags & 0x10) != 0 ? area.latitude : latitude;
    String lngVal = (flags & 0x20) != 0 ? area.longitude : longitude;
    boolean isLandmark = area.isLandmark;
    // With bit 0x80 clear, the copy is marked temporary whatever area holds.
    boolean isTempVal = (flags & 0x80) != 0 ? area.isTemporary : true;
    Objects.requireNonNull(area);
    Objects.requireNonNull(idVal);
    Objects.requireNonNull(jisCodeVal);
    Objects.requireNonNull(nameVal);
    Objects.requireNonNull(addressVal);
    Objects.requireNonNull(latVal);
    Objects.requireNonNull(lngVal);
    return new Area(idVal, jisCodeVal, nameVal, addressVal, latVal, lngVal, isLandmark, isTempVal);
  }

  /**
   * Only the id decides this. CURRENT_LOCATION is both current and empty.
   */
  public final boolean isCurrent() {
    return Intrinsics.areEqual(this.id, "current");
  }

  /**
   * The id and both flags are ignored. Only the five text fields count.
   */
  public final boolean isEmpty() {
    return Intrinsics.areEqual(this.jisCode, "")
            && this.displayName.length() == 0
            && this.cityName.length() == 0
            && this.latitude.length() == 0
            && this.longitude.length() == 0;
  }

  public final boolean isNotEmpty() {
    return !isEmpty();
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("KEY_ID", this.id);
    bundle.putString("KEY_JIS_CODE", this.jisCode);
    bundle.putString("KEY_NAME", this.displayName);
    bundle.putString("KEY_ADDRESS", this.cityName);
    bundle.putString("KEY_LATITUDE", this.latitude);
    bundle.putString("KEY_LONGITUDE", this.longitude);
    bundle.putBoolean("KEY_IS_LANDMARK", this.isLandmark);
    bundle.putBoolean("KEY_IS_TEMPORARY", this.isTemporary);
    return bundle;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Area)) return false;
    Area area = (Area) other;
    if (!Intrinsics.areEqual(this.id, area.id)) return false;
    if (!Intrinsics.areEqual(this.jisCode, area.jisCode)) return false;
    if (!Intrinsics.areEqual(this.displayName, area.displayName)) return false;
    if (!Intrinsics.areEqual(this.cityName, area.cityName)) return false;
    if (!Intrinsics.areEqual(this.latitude, area.latitude)) return false;
    if (!Intrinsics.areEqual(this.longitude, area.longitude)) return false;
    if (this.isLandmark != area.isLandmark) return false;
    return this.isTemporary == area.isTemporary;
  }

  @Override
  public final int hashCode() {
    // Covers exactly the fields equals compares, so equal areas hash equally.
    int h = id.hashCode() * 31;
    h = HashHelper.hashCombine(h, this.jisCode, 31);
    h = HashHelper.hashCombine(h, this.displayName, 31);
    h = HashHelper.hashCombine(h, this.cityName, 31);
    h = HashHelper.hashCombine(h, this.latitude, 31);
    h = HashHelper.hashCombine(h, this.longitude, 31);
    h = HashHelper.hashCombineBoolean(h, 31, this.isLandmark);
    return h + Boolean.hashCode(this.isTemporary);
  }

  @Override
  public final String toString() {
    StringBuilder sb = StringHelper.startBuilder("Area(id=", this.id, ", jisCode=", this.jisCode, ", displayName=");
    StringHelper.appendFields(sb, this.displayName, ", cityName=", this.cityName, ", latitude=");
    StringHelper.appendFields(sb, this.latitude, ", longitude=", this.longitude, ", isLandmark=");
    sb.append(this.isLandmark);
    sb.append(", isTemporary=");
    sb.append(this.isTemporary);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Fields go out in this fixed order, which reading back through CREATOR must follow. Booleans
   * are written as int 1 or 0.
   */
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    Objects.requireNonNull(parcel);
    parcel.writeString(this.id);
    parcel.writeString(this.jisCode);
    parcel.writeString(this.displayName);
    parcel.writeString(this.cityName);
    parcel.writeString(this.latitude);
    parcel.writeString(this.longitude);
    parcel.writeInt(this.isLandmark ? 1 : 0);
    parcel.writeInt(this.isTemporary ? 1 : 0);
  }
}
