/*
 * Immutable value for an area: an identity id, a JIS code, a display name, a city name,
 * coordinates kept as strings, and landmark and temporary flags. Areas come from the constructor,
 * the createLandmark and create factories, copy$default, fromBundle or the parcel CREATOR. They
 * leave through toBundle or writeToParcel, so each reader must agree with its writer on keys and
 * field order. The static block builds shared constants, and some of them are aliases of others.
 * equals and hashCode cover all eight fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Area implements Parcelable {


  public final static Creator<Area> CREATOR;

  /**
   * Built by createLandmark with the flag set, so its id is "13101_" followed by its display name
   * rather than the bare code.
   */
  public final static Area TOKYO_STATION;

  public final static Area EMPTY;

  public final static Area CURRENT_LOCATION;

  /** The area shown when none is known. */
  public final static Area DEFAULT;

  public final static Area CURRENT;

  public final static Area NONE;

  /** The placeholder of an area opened from a link or a search and not registered. */
  public final static Area TEMPORARY;


  /**
   * Identity key as the factories build it: the JIS code, the code joined to the name with "_" for
   * landmarks, or the fixed "current" or "temporary".
   */
  public final String id;

  public final String jisCode;

  public final String displayName;

  public final String cityName;

  public final String latitude;

  public final String longitude;
  public final boolean isLandmark;
  public final boolean isTemporary;

  static {
    CREATOR = new AreaCreator((byte) 0);
    TOKYO_STATION = createLandmark(
            "13101",
            "\u6771\u4eac\u99c5",
            "\u5343\u4ee3\u7530\u533a",
            "35.68135569",
            "139.767192",
            true
    );
    EMPTY = createLandmark(
            "",
            "",
            "",
            "",
            "",
            false
    );
    // Flags 254 (0xFE) set every bit except 1, so only id takes the argument "current". The text
    // fields, the coordinates and isTemporary (false) come from EMPTY, and jisCode and isLandmark
    // always do. The result is an area for which both isCurrent and isEmpty are true.
    CURRENT_LOCATION = Area.copy$default(EMPTY, "current", null, null, null, null, 254);
    // DEFAULT, CURRENT and NONE are the same objects as TOKYO_STATION, CURRENT_LOCATION and EMPTY,
    // so == between an alias and its target is true.
    DEFAULT = TOKYO_STATION;
    CURRENT = CURRENT_LOCATION;
    NONE = EMPTY;
    // The only constant with isTemporary true; its text fields are empty, so isEmpty is also true
    // for it.
    TEMPORARY = new Area("temporary", "", "", "", "", "", false, true);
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
    // A null string throws NullPointerException before any field is set; empty strings are
    // accepted.
    Objects.requireNonNull(id); Objects.requireNonNull(jisCode); Objects.requireNonNull(displayName);
    Objects.requireNonNull(cityName); Objects.requireNonNull(latitude);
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

  public static Area createLandmark(String jisCode, String name, String address, String latitude,
          String longitude, boolean isLandmark) {
    // The flag decides the kind of area. Code "13101" and name N give id "13101_N" when isLandmark
    // is true, and just "13101" when it is false; isTemporary is always false.
    return new Area(isLandmark ? jisCode + "_" + name : jisCode, jisCode, name, address, latitude,
            longitude, isLandmark, false);
  }

  /** The area of the current location: the fixed id "current" keeps it apart from ids made of codes. */
  public static Area create(String jisCode, String name, String address, String latitude, String longitude) {
    // Both flags are false, and isCurrent holds for every area made here, whatever its code.
    return new Area("current", jisCode, name, address, latitude, longitude, false, false);
  }

  /** Reads what toBundle wrote; null when a key is absent. */
  public static Area fromBundle(Bundle bundle) {
    // The presence of KEY_IS_LANDMARK marks a bundle written by toBundle, because getBoolean alone
    // cannot tell a missing key from false.
    if (bundle == null || !bundle.containsKey("KEY_IS_LANDMARK")) return null;
    String id = bundle.getString("KEY_ID"), jisCode = bundle.getString("KEY_JIS_CODE");
    String name = bundle.getString("KEY_NAME"), address = bundle.getString("KEY_ADDRESS");
    String latitude = bundle.getString("KEY_LATITUDE"), longitude = bundle.getString("KEY_LONGITUDE");
    // A missing string key gives null instead of the NullPointerException the constructor would
    // throw.
    if (id == null || jisCode == null || name == null || address == null || latitude == null || longitude == null) return null;
    // A missing KEY_IS_TEMPORARY reads as false rather than giving null.
    return new Area(id, jisCode, name, address, latitude, longitude, bundle.getBoolean("KEY_IS_LANDMARK"),
            bundle.getBoolean("KEY_IS_TEMPORARY", false));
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
    // The JIS code and the landmark flag always come from area; no bit lets a caller replace them.
    String jisCodeVal = area.jisCode;
    String nameVal = (flags & 4) != 0 ? area.displayName : displayName;
    String addressVal = (flags & 8) != 0 ? area.cityName : cityName;
    String latVal = (flags & 0x10) != 0 ? area.latitude : latitude;
    String lngVal = (flags & 0x20) != 0 ? area.longitude : longitude;
    boolean isLandmark = area.isLandmark;
    // When bit 0x80 is clear, the copy is marked temporary whatever area holds, so a caller who
    // wants to keep the flag must set that bit.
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

  public final boolean isCurrent() {
    // Only the id is compared, so an area from create counts as current even when it carries a
    // code and a name.
    return Intrinsics.areEqual(this.id, "current");
  }

  public final boolean isEmpty() {
    // The id and both flags are ignored, so CURRENT_LOCATION and TEMPORARY also count as empty.
    return Intrinsics.areEqual(this.jisCode, "")
            && this.displayName.length() == 0
            && this.cityName.length() == 0
            && this.latitude.length() == 0
            && this.longitude.length() == 0;
  }

  /** The JIS code, as Kotlin callers read it (`area.code`). */
  public final String getCode() {
    return jisCode;
  }

  /** The name shown for the area. */
  public final String getName() {
    return displayName;
  }

  public final boolean isNotEmpty() {
    return !isEmpty();
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final Bundle toBundle() {
    // The keys match those fromBundle reads, so a round trip gives an Area equal to this one.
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
    int h = id.hashCode() * 31;
    h = (h + this.jisCode.hashCode()) * 31;
    h = (h + this.displayName.hashCode()) * 31;
    h = (h + this.cityName.hashCode()) * 31;
    h = (h + this.latitude.hashCode()) * 31;
    h = (h + this.longitude.hashCode()) * 31;
    h = (h + Boolean.hashCode(this.isLandmark)) * 31;
    return h + Boolean.hashCode(this.isTemporary);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Area(id=").append(this.id).append(", jisCode=").append(this.jisCode).append(", displayName=");
    sb.append(this.displayName).append(", cityName=").append(this.cityName).append(", latitude=");
    sb.append(this.latitude).append(", longitude=").append(this.longitude).append(", isLandmark=");
    sb.append(this.isLandmark);
    sb.append(", isTemporary=");
    sb.append(this.isTemporary);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    Objects.requireNonNull(parcel);
    // The reading side must take six strings and then two ints, 1 for true and 0 for false, in
    // exactly this order.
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
