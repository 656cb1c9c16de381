/*
 * Immutable search suggestion built from decoded fields. The constructor takes a bit mask of the
 * fields that were read, rejects input missing any required field, and stores null for lon or lat
 * when either was not read. Equality, hashing and toString cover all seven fields.
 */
package unnamed;

@SerializableModel
public final class SuggestResult {
    public static final RadarSerializerHolder Companion = new RadarSerializerHolder();
    public final String suggest;
    public final String category;
    public final String lon;
    public final String lat;
    public final int code;
    public final String prefName;
    public final String cityName;

    public SuggestResult(int seen, String suggest, String category, String lon, String lat, int code, String prefName, String cityName) {
        // Required fields: suggest, category, code, prefName and cityName.
        if (115 != (seen & 0x73)) {
            // The missing fields are reported against SuggestResultSerializer's descriptor.
            SerializationChecks.throwMissingFields(seen, 115, SuggestResultSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.suggest = suggest;
        this.category = category;
        // Bit 2 marks lon and bit 3 marks lat. When a bit is clear the field is null, whatever
        // argument was passed.
        if ((seen & 4) == 0) {
            this.lon = null;
        } else {
            this.lon = lon;
        }
        if ((seen & 8) == 0) {
            this.lat = null;
        } else {
            this.lat = lat;
        }
        this.code = code;
        this.prefName = prefName;
        this.cityName = cityName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuggestResult)) {
            return false;
        }
        SuggestResult suggestResult = (SuggestResult) other;
        if (!ObjectUtils.areEqual(this.suggest, suggestResult.suggest)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.category, suggestResult.category)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.lon, suggestResult.lon)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.lat, suggestResult.lat)) {
            return false;
        }
        if (this.code != suggestResult.code) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.prefName, suggestResult.prefName)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.cityName, suggestResult.cityName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // suggest and category are folded in with a multiplier of 31. A null lon or lat adds 0,
        // and code, prefName and cityName follow in order.
        int hash = HashUtils.hashString(this.suggest.hashCode() * 31, this.category, 31);
        String lon = this.lon;
        int withLon = (hash + (lon == null ? 0 : lon.hashCode())) * 31;
        String lat = this.lat;
        int withLat = (withLon + (lat != null ? lat.hashCode() : 0)) * 31;
        int withPrefName = HashUtils.hashString(BuilderUtils.hashStep(this.code, withLat, 31), this.prefName, 31);
        return this.cityName.hashCode() + withPrefName;
    }

    @Override
    public final String toString() {
        // The text starts with "Result(", not with the class name.
        StringBuilder builder = BuilderUtils.newBuilder("Result(suggest=", this.suggest, ", category=", this.category, ", lon=");
        BuilderUtils.appendAll(builder, this.lon, ", lat=", this.lat, ", code=");
        StringBuilder builder1 = builder.append(this.code).append(", prefName=").append(this.prefName).append(", cityName=");
        return CommonUtils.appendEnd(this.cityName, ")", builder1);
    }
}
