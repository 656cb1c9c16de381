/*
 * Serializable holder for one day's forecast. It holds area and point identifiers, the clime code,
 * the forecast and reference dates as strings, int maximum and minimum temperatures with their
 * differences, and an int precipitation value with a string map. It also holds wave, wind and
 * weather code and text fields. Each field has a plain getter and setter that store and return
 * values unchanged.
 */
package jp.co.weltalin.android.weather.core.bean;

import java.util.Map;

public class WeatherDaysBean implements WeatherBean {
    /**
     * The same value is declared in WeatherAreaBean. Changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = -5525567429379445202L;
    private int areaCode;
    private String areaName;
    private String areaUrl;
    private int climeCode;
    /**
     * Dates are kept as raw strings; no parsing or format check happens here.
     */
    private String forecastDate;
    /**
     * The temperature fields are ints that default to 0, so an unset temperature reads the same as
     * a real 0.
     */
    private int maxTemperature;
    /**
     * The differences are stored as given; this class never computes them from other fields.
     */
    private int maxTemperatureDiff;
    private int minTemperature;
    private int minTemperatureDiff;
    private String pointName;
    private int precip;
    /**
     * Map itself is not Serializable, so serializing this bean throws NotSerializableException
     * unless the map placed here is a serializable implementation.
     */
    private Map<String, String> precipMap;
    private String prefCode;
    private String refDatetime;
    private String wave;
    private int weatherCode;
    private String weatherTelop;
    private String weekPointName;
    private String wind;

    public int getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaUrl() {
        return areaUrl;
    }

    public int getClimeCode() {
        return climeCode;
    }

    public String getForecastDate() {
        return forecastDate;
    }

    public int getMaxTemperature() {
        return maxTemperature;
    }

    public int getMaxTemperatureDiff() {
        return maxTemperatureDiff;
    }

    public int getMinTemperature() {
        return minTemperature;
    }

    public int getMinTemperatureDiff() {
        return minTemperatureDiff;
    }

    public String getPointName() {
        return pointName;
    }

    public int getPrecip() {
        return precip;
    }

    public Map<String, String> getPrecipMap() {
        // Returns the stored map itself, so a caller's changes to it alter this bean's state.
        return precipMap;
    }

    public String getPrefCode() {
        return prefCode;
    }

    public String getRefDatetime() {
        return refDatetime;
    }

    public String getWave() {
        return wave;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public String getWeatherTelop() {
        return weatherTelop;
    }

    public String getWeekPointName() {
        return weekPointName;
    }

    public String getWind() {
        return wind;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }

    public void setClimeCode(int climeCode) {
        this.climeCode = climeCode;
    }

    public void setForecastDate(String forecastDate) {
        this.forecastDate = forecastDate;
    }

    public void setMaxTemperature(int maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMaxTemperatureDiff(int maxTemperatureDiff) {
        this.maxTemperatureDiff = maxTemperatureDiff;
    }

    public void setMinTemperature(int minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setMinTemperatureDiff(int minTemperatureDiff) {
        this.minTemperatureDiff = minTemperatureDiff;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPrecip(int precip) {
        this.precip = precip;
    }

    public void setPrecipMap(Map<String, String> precipMap) {
        // Stores the caller's map reference without copying, so later changes to that map show
        // through getPrecipMap.
        this.precipMap = precipMap;
    }

    public void setPrefCode(String prefCode) {
        this.prefCode = prefCode;
    }

    public void setRefDatetime(String refDatetime) {
        this.refDatetime = refDatetime;
    }

    public void setWave(String wave) {
        this.wave = wave;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public void setWeatherTelop(String weatherTelop) {
        this.weatherTelop = weatherTelop;
    }

    public void setWeekPointName(String weekPointName) {
        this.weekPointName = weekPointName;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }
}
