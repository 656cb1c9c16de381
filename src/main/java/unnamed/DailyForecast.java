/*
 * Immutable value for one day's forecast: weather code and text, minimum and maximum temperatures
 * each with a difference and lower and upper bounds, precipitation probability with a detail map,
 * wind, wave, sunrise, sunset and reliability. copyWithDate rebuilds it with a new date and shares
 * every other field. equals, hashCode and toString cover all nineteen fields. date, weatherTelop,
 * sunrise and sunset are compared null-tolerantly in equals, while the other object fields are
 * dereferenced directly, so they must be non-null.
 */
package unnamed;

import java.util.Map;

public final class DailyForecast {

    /**
     * Must be non-null: equals calls its equals, and hashCode reads its value field.
     */
    public final AnnounceTime refTime;
    /**
     * Primitive, compared with == in equals.
     */
    public final int weatherCode;
    public final ForecastValue temperatureMin;
    /**
     * Each temperature carries a difference and lower and upper bounds; all four are compared in
     * equals and folded into the hash in declaration order.
     */
    public final ForecastValue temperatureMinDiff;
    public final ForecastValue temperatureMinLower;
    public final ForecastValue temperatureMinUpper;
    public final ForecastValue temperatureMax;
    public final ForecastValue temperatureMaxDiff;
    public final ForecastValue temperatureMaxLower;
    public final ForecastValue temperatureMaxUpper;
    public final PrecipitationMeasure probPrecip;
    /**
     * Raw Map compared with Map.equals, so two maps holding the same entries match regardless of
     * order.
     */
    public final Map probPrecipDetail;
    public final String wind;
    public final String wave;
    public final TimeOfDay sunrise;
    public final TimeOfDay sunset;
    public final ReliabilityInfo reliability;
    /**
     * Nullable: equals uses a null-tolerant comparison, and hashCode adds 0 for null.
     */
    public final DayForecast date;
    /**
     * Nullable in equals, which compares it through Intrinsics.areEqual.
     */
    public final String weatherTelop;

    /**
     * Stores each argument as given, with no checks or copies; the detail map is kept by
     * reference, so later changes to it show through this object.
     */
    public DailyForecast(DayForecast date, AnnounceTime refTime, int weatherCode, String weatherTelop,
                         ForecastValue temperatureMin, ForecastValue temperatureMinDiff,
                         ForecastValue temperatureMinLower, ForecastValue temperatureMinUpper,
                         ForecastValue temperatureMax, ForecastValue temperatureMaxDiff,
                         ForecastValue temperatureMaxLower, ForecastValue temperatureMaxUpper,
                         PrecipitationMeasure probPrecip, Map probPrecipDetail,
                         String wind, String wave,
                         TimeOfDay sunrise, TimeOfDay sunset,
                         ReliabilityInfo reliability) {

        this.date = date;
        this.refTime = refTime;
        this.weatherCode = weatherCode;
        this.weatherTelop = weatherTelop;
        this.temperatureMin = temperatureMin;
        this.temperatureMinDiff = temperatureMinDiff;
        this.temperatureMinLower = temperatureMinLower;
        this.temperatureMinUpper = temperatureMinUpper;
        this.temperatureMax = temperatureMax;
        this.temperatureMaxDiff = temperatureMaxDiff;
        this.temperatureMaxLower = temperatureMaxLower;
        this.temperatureMaxUpper = temperatureMaxUpper;
        this.probPrecip = probPrecip;
        this.probPrecipDetail = probPrecipDetail;
        this.wind = wind;
        this.wave = wave;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.reliability = reliability;
    }

    /**
     * Returns a forecast equal to the given one except for its date. The remaining eighteen
     * fields, including the detail map, are shared with the original rather than copied.
     */
    public static DailyForecast copyWithDate(DailyForecast dailyForecast, DayForecast date) {

        DailyForecast copy = new DailyForecast(
                date,
                dailyForecast.refTime,
                dailyForecast.weatherCode,
                dailyForecast.weatherTelop,
                dailyForecast.temperatureMin,
                dailyForecast.temperatureMinDiff,
                dailyForecast.temperatureMinLower,
                dailyForecast.temperatureMinUpper,
                dailyForecast.temperatureMax,
                dailyForecast.temperatureMaxDiff,
                dailyForecast.temperatureMaxLower,
                dailyForecast.temperatureMaxUpper,
                dailyForecast.probPrecip,
                dailyForecast.probPrecipDetail,
                dailyForecast.wind,
                dailyForecast.wave,
                dailyForecast.sunrise,
                dailyForecast.sunset,
                dailyForecast.reliability);

        return copy;
    }

    @Override
    public final boolean equals(Object object) {
        // Stops at the first field that differs, in constructor order; two null dates, texts,
        // sunrises or sunsets count as equal.
        return this == object ||
                object instanceof DailyForecast &&
                        Intrinsics.areEqual(date, ((DailyForecast) object).date) &&
                        refTime.equals(((DailyForecast) object).refTime) &&
                        weatherCode == ((DailyForecast) object).weatherCode &&
                        Intrinsics.areEqual(weatherTelop, ((DailyForecast) object).weatherTelop) &&
                        temperatureMin.equals(((DailyForecast) object).temperatureMin) &&
                        temperatureMinDiff.equals(((DailyForecast) object).temperatureMinDiff) &&
                        temperatureMinLower.equals(((DailyForecast) object).temperatureMinLower) &&
                        temperatureMinUpper.equals(((DailyForecast) object).temperatureMinUpper) &&
                        temperatureMax.equals(((DailyForecast) object).temperatureMax) &&
                        temperatureMaxDiff.equals(((DailyForecast) object).temperatureMaxDiff) &&
                        temperatureMaxLower.equals(((DailyForecast) object).temperatureMaxLower) &&
                        temperatureMaxUpper.equals(((DailyForecast) object).temperatureMaxUpper) &&
                        probPrecip.equals(((DailyForecast) object).probPrecip) &&
                        probPrecipDetail.equals(((DailyForecast) object).probPrecipDetail) &&
                        wind.equals(((DailyForecast) object).wind) &&
                        wave.equals(((DailyForecast) object).wave) &&
                        Intrinsics.areEqual(sunrise, ((DailyForecast) object).sunrise) &&
                        Intrinsics.areEqual(sunset, ((DailyForecast) object).sunset) &&
                        reliability.equals(((DailyForecast) object).reliability);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order as equals with multiplier 31, so equal forecasts get
        // equal hashes; a running result of 2 and a field hash of 5 give (5 + 2) * 31 = 217. A null
        // date adds 0; refTime must be non-null here.
        int result = (date == null ? 0 : date.value.hashCode()) * 31;
        result = ValueOutlines.mixValue(refTime.value, result, 31);
        result = StringOutlines.mixString(OutlineHelpers.mixInt(this.weatherCode, result, 31), this.weatherTelop, 31);
        result = (this.temperatureMin.hashCode() + result) * 31;
        result = (this.temperatureMinDiff.hashCode() + result) * 31;
        result = (this.temperatureMinLower.hashCode() + result) * 31;
        result = (this.temperatureMinUpper.hashCode() + result) * 31;
        result = (this.temperatureMax.hashCode() + result) * 31;
        result = (this.temperatureMaxDiff.hashCode() + result) * 31;
        result = (this.temperatureMaxLower.hashCode() + result) * 31;
        result = (this.temperatureMaxUpper.hashCode() + result) * 31;
        result = (this.probPrecip.hashCode() + result) * 31;
        // The detail map is folded like the fields above it, then wind and wave are folded in
        // through the string helper.
        result = StringOutlines.mixString(StringOutlines.mixString((this.probPrecipDetail.hashCode() + result) * 31, this.wind, 31), this.wave, 31);
        int sunriseHash = sunrise == null ? 0 : sunrise.value.hashCode();
        result = (result + sunriseHash) * 31;
        result = (result + (sunset != null ? sunset.value.hashCode() : 0)) * 31;
        // The last field is added without a trailing multiply by 31.
        return reliability.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Fields appear in constructor-parameter order, each through its own toString; null fields
        // print as "null".
        return "DailyForecast(date=" + date + ", refTime=" + refTime + ", weatherCode=" + this.weatherCode +
                ", weatherTelop=" + this.weatherTelop + ", temperatureMin=" + this.temperatureMin + ", temperatureMinDiff=" + this.temperatureMinDiff +
                ", temperatureMinLower=" + this.temperatureMinLower + ", temperatureMinUpper=" + this.temperatureMinUpper + ", temperatureMax=" + this.temperatureMax +
                ", temperatureMaxDiff=" + this.temperatureMaxDiff + ", temperatureMaxLower=" + this.temperatureMaxLower + ", temperatureMaxUpper=" + this.temperatureMaxUpper +
                ", probPrecip=" + this.probPrecip + ", probPrecipDetail=" + this.probPrecipDetail + ", wind=" +
                this.wind + ", wave=" + this.wave + ", sunrise=" + this.sunrise + ", sunset=" +
                this.sunset + ", reliability=" + this.reliability + ")";
    }
}
