/*
 * Immutable set of weather readings taken at one time: pressure, temperature, humidity,
 * precipitation, wind speed, wind direction and sunshine. Each reading is a boxed value, and null
 * means no reading. EMPTY pairs a time with every reading null. equals, hashCode and toString work
 * through all eight fields in declaration order.
 */
package unnamed;

public final class Amedas {
    /**
     * Shared placeholder whose time is fixed by a single DateUtil.current call during class
     * initialization, so every use of EMPTY sees that same time.
     */
    public static final Amedas EMPTY;
    public final EmptyStateHolder time;
    public final Float pressure;
    public final Float temperature;
    public final Float humidity;
    public final Float precipitation;
    public final Float windSpeed;
    public final Integer windDirection;
    public final Integer sunshine;

    static {
        EMPTY = new Amedas(DateUtil.current(EmptyStateHolder.Companion), null, null, null, null, null, null, null);
    }

    public Amedas(EmptyStateHolder time, Float pressure, Float temperature, Float humidity, Float precipitation, Float windSpeed, Integer windDirection, Integer sunshine) {
        super();
        this.time = time;
        this.pressure = pressure;
        this.temperature = temperature;
        this.humidity = humidity;
        this.precipitation = precipitation;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.sunshine = sunshine;
    }

    /**
     * Compares time with its own equals, so a null time here throws. The remaining fields go
     * through Intrinsics.areEqual, and the first field that differs ends the comparison.
     */
    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Amedas)) {
            return false;
        }
        if(!this.time.equals(((Amedas)other).time)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.pressure, ((Amedas)other).pressure)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.temperature, ((Amedas)other).temperature)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.humidity, ((Amedas)other).humidity)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.precipitation, ((Amedas)other).precipitation)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.windSpeed, ((Amedas)other).windSpeed)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.windDirection, ((Amedas)other).windDirection)) {
            return false;
        }
        return Intrinsics.areEqual(this.sunshine, ((Amedas)other).sunshine);
    }

    /**
     * Uses the usual add-then-multiply-by-31 chain, and a null reading adds 0. When all seven
     * readings are null the result is the hash of time.value times 31^7, wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        int result = (this.time.value.hashCode() + 0) * 0x1F;
        Float pressure = this.pressure;
        int result1 = (result + (pressure == null ? 0 : pressure.hashCode())) * 0x1F;
        Float temperature = this.temperature;
        int result2 = (result1 + (temperature == null ? 0 : temperature.hashCode())) * 0x1F;
        Float humidity = this.humidity;
        int result3 = (result2 + (humidity == null ? 0 : humidity.hashCode())) * 0x1F;
        Float precipitation = this.precipitation;
        int result4 = (result3 + (precipitation == null ? 0 : precipitation.hashCode())) * 0x1F;
        Float windSpeed = this.windSpeed;
        int result5 = (result4 + (windSpeed == null ? 0 : windSpeed.hashCode())) * 0x1F;
        Integer windDirection = this.windDirection;
        int result6 = (result5 + (windDirection == null ? 0 : windDirection.hashCode())) * 0x1F;
        Integer sunshine = this.sunshine;
        // The last step adds the sunshine value itself with no multiplier, which is the same
        // number Integer.hashCode would give.
        return result6 + (sunshine == null ? 0 : ((int)sunshine));
    }

    @Override
    public final String toString() {
        return "Amedas(time=" + this.time + ", pressure=" + this.pressure + ", temperature=" + this.temperature + ", humidity=" + this.humidity + ", precipitation=" + this.precipitation + ", windSpeed=" + this.windSpeed + ", windDirection=" + this.windDirection + ", sunshine=" + this.sunshine + ")";
    }
}
