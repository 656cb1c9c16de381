/*
 * Holds a weather observation string together with a weather list, plus a nested variant that
 * pairs a summary with an optional list, as immutable serializable models. The first int of each
 * constructor is a bitmask of the fields the deserializer saw. When a required bit is missing, the
 * constructor hands off to a check helper instead of assigning fields. equals and hashCode both
 * combine the two fields.
 */
package unnamed;

@SerializableModel
public final class Properties2 {
    public static final PropertiesCompanion Companion = new PropertiesCompanion();
    public final String observation;
    public final WeatherList weatherList;

    public Properties2(int n, String observation, WeatherList weatherList) {
        // Both bits 1 and 2 must be set. For example, n of 1 gives 1 & 3 = 1, which is not 3, so
        // the missing-field path runs.
        if (3 != (n & 3)) {
            SerializationChecks.throwMissingFields(n, 3, Properties2Serializer.INSTANCE.getDescriptor());
            // throw null ends this branch, so the final fields are never assigned. If the helper
            // returns normally, this line throws NullPointerException.
            throw null;
        }
        this.observation = observation;
        this.weatherList = weatherList;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Properties2)) {
            return false;
        }
        Properties2 properties = (Properties2) object;
        if (!ObjectUtils.areEqual(this.observation, properties.observation)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.weatherList, properties.weatherList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The observation hash is multiplied by 31 and added to the hash of the weather list's
        // items; a null observation would throw here.
        int result = this.observation.hashCode() * 31;
        return this.weatherList.items.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Properties(observation=" + this.observation + ", weatherList=" + this.weatherList + ")";
    }

    @Serialized
    public static final class SummaryProperties {
        public static final PropertiesCompanion Companion = new PropertiesCompanion();
        public final Summary summary;
        public final WeatherList weatherList;

        @Override
        public final int hashCode() {
            int result = this.summary.hashCode();
            // A null weatherList contributes 0. For example, a summary hash of 2 with no list
            // gives 62.
            return result * 31 + (this.weatherList == null ? 0 : this.weatherList.hashCode());
        }

        public SummaryProperties(int seen1, Summary summary, WeatherList weatherList) {
            super();
            // Only bit 1, the summary, is required. The weatherList bit may be absent.
            if ((seen1 & 1) != 1) {
                SerialChecks.missingFields(seen1, 1, PropertiesSerializer.INSTANCE.descriptor());
                throw null;
            }

            this.summary = summary;
            // When bit 2 is clear, any passed weatherList is discarded, so seen1 of 1 always
            // yields a null list.
            if ((seen1 & 2) == 0) {
                weatherList = null;
            }

            this.weatherList = weatherList;
        }

        @Override
        public final boolean equals(Object object) {
            boolean result2;
            // The same reference is equal immediately. Otherwise the object must be a
            // SummaryProperties whose summary and weatherList both match under Equality.equal.
            if (this != object) {
                if ((object instanceof SummaryProperties)) {
                    SummaryProperties other = (SummaryProperties) object;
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
            return "Properties(summary=" + this.summary + ", weatherList=" + this.weatherList + ")";
        }
    }
}
