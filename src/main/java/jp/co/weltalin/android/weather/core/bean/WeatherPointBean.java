/*
 * Holds one set of readings as flat fields rather than maps: code, name, URL, a reference time, a
 * weather code and text, and single int temperature, precipitation, wind speed and humidity
 * values, with their units as separate strings. Each accessor reads or writes one field, with no
 * conversion or checks.
 */
package jp.co.weltalin.android.weather.core.bean;

/**
 * 地点情報保持Bean<br>
 */
public class WeatherPointBean implements WeatherBean {

    /**
     * Serial Version ID
     */
    private static final long serialVersionUID = 657532008826257303L;

    private int jisCode;

    private String jisName;

    private String jisUrl;

    private String refDatetime;

    private int weatherCode;

    private String weatherTelop;

    /**
     * A single int reading, not a map; an unset bean reads 0 here, the same as a real value of 0.
     */
    private int temperature;

    /**
     * The amount and its unit are independent fields, so setPrecip does not change precipUnit, and
     * either can be set without the other.
     */
    private int precip;

    private String precipUnit;

    /**
     * Direction code and name are both strings set separately; nothing checks that the name
     * matches the code.
     */
    private String windDirectionCode;

    private String windDirectionName;

    /**
     * Speed is an int, so any fractional part must be dropped by the caller before setting it.
     */
    private int windSpeed;

    private String windSpeedUnit;

    private int humidity;

    private String forecastDate;

    public int getJisCode() {
        return jisCode;
    }

    public String getJisName() {
        return jisName;
    }

    public String getJisUrl() {
        return jisUrl;
    }

    public String getRefDatetime() {
        return refDatetime;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public String getWeatherTelop() {
        return weatherTelop;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getPrecip() {
        return precip;
    }

    public String getPrecipUnit() {
        return precipUnit;
    }

    public String getWindDirectionCode() {
        return windDirectionCode;
    }

    public String getWindDirectionName() {
        return windDirectionName;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public String getWindSpeedUnit() {
        return windSpeedUnit;
    }

    public int getHumidity() {
        return humidity;
    }

    public String getForecastDate() {
        return forecastDate;
    }

    public void setJisCode(int jisCode) {
        // Parameters share the field names, so the this qualifier is required for each setter to
        // write the field instead of the parameter.
        this.jisCode = jisCode;
    }

    public void setJisName(String jisName) {
        this.jisName = jisName;
    }

    public void setJisUrl(String jisUrl) {
        this.jisUrl = jisUrl;
    }

    public void setRefDatetime(String refDatetime) {
        this.refDatetime = refDatetime;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public void setWeatherTelop(String weatherTelop) {
        this.weatherTelop = weatherTelop;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setPrecip(int precip) {
        this.precip = precip;
    }

    public void setPrecipUnit(String precipUnit) {
        this.precipUnit = precipUnit;
    }

    public void setWindDirectionCode(String windDirectionCode) {
        this.windDirectionCode = windDirectionCode;
    }

    public void setWindDirectionName(String windDirectionName) {
        this.windDirectionName = windDirectionName;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setWindSpeedUnit(String windSpeedUnit) {
        this.windSpeedUnit = windSpeedUnit;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setForecastDate(String forecastDate) {
        this.forecastDate = forecastDate;
    }

}
