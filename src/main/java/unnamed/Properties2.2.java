package unnamed;

@Serialized
public final class Properties2 {
    public static final PropertiesCompanion Companion = new PropertiesCompanion();
    public final Summary summary;
    public final WeatherList weatherList;

    @Override
    public final int hashCode() {
        // weatherList may be null and then adds 0. This matches the fields used by equals.
        int result = this.summary.hashCode();
        return result * 31 + (this.weatherList == null ? 0 : this.weatherList.hashCode());
    }

    /**
     * Bit 1 (summary) is required. Bit 2 (weatherList) is optional and becomes null when absent.
     * For example, seen1 = 1 leaves weatherList null.
     */
    public Properties2(int seen1, Summary summary, WeatherList weatherList) {
        super();
        if ((seen1 & 1) != 1) {
            SerialChecks.missingFields(seen1, 1, PropertiesSerializer.INSTANCE.descriptor());
            throw null;
        }

        this.summary = summary;
        if ((seen1 & 2) == 0) {
            weatherList = null;
        }

        this.weatherList = weatherList;
    }

    /**
     * Compares summary and weatherList, both null-tolerant through Equality.equal.
     */
    @Override
    public final boolean equals(Object object) {
        boolean result2;
        if (this != object) {
            if ((object instanceof Properties2)) {
                Properties2 other = (Properties2) object;
                if (Equality.equal(this.summary, other.summary)) {
                    if (Equality.equal(this.weatherList, other.weatherList)) {
                        result2 = true;
                    } else {
                        result2 = false;
                        return result2;
                    }
                } else {
                    result2 = false;
                    return result2;
                }
            } else {
                result2 = false;
                return result2;
            }
        } else {
            result2 = true;
        }

        return result2;
    }

    @Override
    public final String toString() {
        // The label printed is "Properties", not the class name.
        return "Properties(summary=" + this.summary + ", weatherList=" + this.weatherList + ")";
    }
}
