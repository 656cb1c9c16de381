/*
 * Serializable temperature reading with a long time and a nullable Float temperature. Fields
 * missing from serialized input take default values.
 */
package unnamed;

@Serializable
public final class TemperatureEntity {
    public static final WeatherPayload Companion = new WeatherPayload();
    public final long time;
    public final Float temperature;

    /**
     * Deserialization constructor. If bit 1 of seen is clear, time is set to 0. If bit 2 is clear,
     * temperature is set to null. Example: seen = 1 keeps the given time and sets temperature to
     * null, whatever value was passed.
     */
    public TemperatureEntity(int seen, long time, Float temperature) {
        if ((seen & 1) == 0) {
            this.time = 0L;
        } else {
            this.time = time;
        }
        if ((seen & 2) == 0) {
            this.temperature = null;
        } else {
            this.temperature = temperature;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TemperatureEntity)) {
            return false;
        }
        TemperatureEntity that = (TemperatureEntity) other;
        if (this.time != that.time) {
            return false;
        }
        if (!Intrinsics.areEqual(this.temperature, that.temperature)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The time hash is multiplied by 31 and the temperature hash is added, with 0 used for a
        // null temperature.
        int result = Long.hashCode(this.time) * 31;
        Float f = this.temperature;
        return result + (f == null ? 0 : f.hashCode());
    }

    public final String toString() {
        return "TemperatureEntity(time=" + this.time + ", temperature=" + this.temperature + ")";
    }

    /**
     * Direct constructor that stores both values as given, with no presence mask.
     */
    public TemperatureEntity(long time, Float temperature) {
        this.time = time;
        this.temperature = temperature;
    }
}
