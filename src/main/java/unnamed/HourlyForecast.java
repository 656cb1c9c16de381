/*
 * Immutable value for one hour of forecast data: time and reference time, weather code and text,
 * precipitation, wind, temperature, humidity and snowfall. The constructor rejects a null
 * weatherTelop or windDirectionName. equals, hashCode and toString all cover the twelve fields.
 */
package unnamed;

public final class HourlyForecast {
    public final AnnounceTime time;
    public final AnnounceTime refTime;
    public final int weatherCode;
    public final String weatherTelop;
    public final PrecipValue precipValue;
    public final PrecipitationMeasure probPrecip;
    public final int windDirectionCode;
    public final String windDirectionName;
    public final WindSpeedValue windSpeedValue;
    public final TemperatureValue temperature;
    public final HumidityValue humidity;
    public final Measure snowFall;

    public HourlyForecast(AnnounceTime time, AnnounceTime refTime, int weatherCode, String weatherTelop, PrecipValue precipValue, PrecipitationMeasure probPrecip, int windDirectionCode, String windDirectionName, WindSpeedValue windSpeedValue, TemperatureValue temperature, HumidityValue humidity, Measure snowFall) {
        super();
        // getClass throws NullPointerException for a null string, so these two fields are the only
        // ones checked at construction.
        weatherTelop.getClass();
        windDirectionName.getClass();
        this.time = time;
        this.refTime = refTime;
        this.weatherCode = weatherCode;
        this.weatherTelop = weatherTelop;
        this.precipValue = precipValue;
        this.probPrecip = probPrecip;
        this.windDirectionCode = windDirectionCode;
        this.windDirectionName = windDirectionName;
        this.windSpeedValue = windSpeedValue;
        this.temperature = temperature;
        this.humidity = humidity;
        this.snowFall = snowFall;
    }

    @Override
    public final boolean equals(Object object) {
        // The same instance returns true at once; otherwise every field must match, primitives by
        // == and the two strings through EqualityUtils.areEqual.
        if (this != object) {
            if (object instanceof HourlyForecast) {
                HourlyForecast hourlyForecast = (HourlyForecast) object;

                if (time.equals(hourlyForecast.time) && refTime.equals(hourlyForecast.refTime) && weatherCode == hourlyForecast.weatherCode && EqualityUtils.areEqual(weatherTelop, hourlyForecast.weatherTelop) && precipValue.equals(hourlyForecast.precipValue) && probPrecip.equals(hourlyForecast.probPrecip) && windDirectionCode == hourlyForecast.windDirectionCode && EqualityUtils.areEqual(windDirectionName, hourlyForecast.windDirectionName) && windSpeedValue.equals(hourlyForecast.windSpeedValue) && temperature.equals(hourlyForecast.temperature) && humidity.equals(hourlyForecast.humidity) && snowFall.equals(hourlyForecast.snowFall)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from time.value.hashCode() times 31, then folds the fields in declaration order,
        // multiplying by 31 before adding each next hash. time and refTime contribute through
        // their value fields.
        return snowFall.hashCode() + ((humidity.hashCode() + ((temperature.hashCode() + ((windSpeedValue.hashCode() + HashUtils.hashString(StringFormat.hashInt(windDirectionCode, (probPrecip.hashCode() + (precipValue.hashCode() + HashUtils.hashString(StringFormat.hashInt(weatherCode, HashHelper.hashObject(refTime.value, time.value.hashCode() * 31, 31), 31), weatherTelop, 31)) * 31) * 31, 31), windDirectionName, 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order as name=value pairs.
        return "HourlyForecast(time=" + time + ", refTime=" + refTime + ", weatherCode=" + weatherCode + ", weatherTelop=" + weatherTelop + ", precipValue=" + precipValue + ", probPrecip=" + probPrecip + ", windDirectionCode=" + windDirectionCode + ", windDirectionName=" + windDirectionName + ", windSpeedValue=" + windSpeedValue + ", temperature=" + temperature + ", humidity=" + humidity + ", snowFall=" + snowFall + ")";
    }
}
