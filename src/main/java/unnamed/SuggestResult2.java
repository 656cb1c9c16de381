/*
 * Serializable location suggestion of seven fields with value equality. The constructor that takes
 * a seen bitmask builds it from decoded values and rejects input lacking any required field. lon
 * and lat are optional and become null when absent; suggest, category, code, prefName and cityName
 * are required.
 */
package unnamed;

/**
 * 位置情報を格納するデータモデル
 */
@SerializableModel
public final class SuggestResult2 {
    public final String suggest;
    public final String category;
    public final String lon;
    public final String lat;
    public final int code;
    public final String prefName;
    public final String cityName;

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof SuggestResult2))
            return false;
        SuggestResult2 other = (SuggestResult2) object;
        if (!Intrinsics.areEqual(this.suggest, other.suggest))
            return false;
        if (!Intrinsics.areEqual(this.category, other.category))
            return false;
        if (!Intrinsics.areEqual(this.lon, other.lon))
            return false;
        if (!Intrinsics.areEqual(this.lat, other.lat))
            return false;
        if (this.code != other.code)
            return false;
        if (!Intrinsics.areEqual(this.prefName, other.prefName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cityName, other.cityName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // suggest and cityName are hashed directly and must be non-null, and lon and lat count as
        // 0 when null. Each step adds a field's hash and multiplies by 31, and cityName is added
        // last with no multiply.
        int hash = this.suggest.hashCode() * 31;
        hash = HashUtils.hashString(hash, this.category, 31);

        String lon = this.lon;
        hash = (hash + (lon == null ? 0 : lon.hashCode())) * 31;

        String lat = this.lat;
        hash = (hash + (lat != null ? lat.hashCode() : 0)) * 31;

        hash = GradientHelper.hashInt(this.code, hash, 31);
        hash = HashUtils.hashString(hash, this.prefName, 31);
        hash += this.cityName.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        // Prints as Result(...), not as the class name.
        StringBuilder sb = new StringBuilder("Result(suggest=");
        sb.append(this.suggest);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", lon=");
        sb.append(this.lon);
        sb.append(", lat=");
        sb.append(this.lat);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", prefName=");
        sb.append(this.prefName);
        sb.append(", cityName=");
        return EnumUtils.closeWithValue(this.cityName, ")", sb);
    }

    public static final SuggestResultCompanion Companion;

    static {
        Companion = new SuggestResultCompanion();
    }

    public SuggestResult2(int seen, String suggest, String category, String longitude, String latitude, int code,
                          String prefName, String cityName) {
        // 115 is binary 1110011, the bits for suggest, category, code, prefName and cityName. With
        // seen 127 every field is kept, with 115 lon and lat are left null, and 113 lacks category
        // and goes to throwMissingFields.
        if (115 == (seen & 115)) {
            this.suggest = suggest;
            this.category = category;
            // If mask bit 4 is unset, lon was not decoded, so the longitude argument is ignored;
            // bit 8 does the same for lat.
            if ((seen & 4) == 0) {
                this.lon = null;
            } else {
                this.lon = longitude;
            }

            if ((seen & 8) == 0) {
                this.lat = null;
            } else {
                this.lat = latitude;
            }

            this.code = code;
            this.prefName = prefName;
            this.cityName = cityName;
            return;
        }

        // throw null is reached only if throwMissingFields returns.
        BundleValidator.throwMissingFields(seen, 115, SuggestResultSerializer.INSTANCE.getDescriptor());
        throw null;
    }
}
