/*
 * Holds forecast values in one mutable holder: int readings such as weather code, min and max
 * temperature and several precipitation values, single strings for dates and text, and
 * string-to-string maps. Most map quantities come as a pair of a plain map and a 3Hour map. Every
 * getter returns its field as stored, and every setter overwrites one field with no parsing,
 * checking or cross-field logic. Nothing keeps the ints, the maps and the paired maps consistent
 * with one another. Unset ints read 0, booleans false and references null.
 */
package jp.co.weltalin.android.weather.core.bean;

import java.util.Map;

/**
 * 天気予報 情報保持Bean<br>
 */
public class WeatherForecastBean implements WeatherBean {

    /**
     * Read through isNationalHoliday but written through setIsNationalHoliday, so the two
     * accessors do not share one property name; false until set.
     */
    private boolean _mIsNationalHoliday;

    /**
     * Code, name and URL are three independent fields; setting the code does not look up or fill
     * the name or URL, and an unset code reads 0.
     */
    private int _mJisCode;
    private String _mJisName;
    private String _mJisUrl;

    /**
     * A single reference string, separate from _mRefDatetimeMap and _mRefDatetime3HourMap; none of
     * the three is derived from the others.
     */
    private String _mRefDatetime;

    /**
     * Held as an int, while _mWeatherCodeMap and _mWeatherCode3HourMap hold codes as strings, so
     * callers reading the maps must convert the values themselves.
     */
    private int _mWeatherCode;
    private String _mWeatherTelop;
    /**
     * Max and min are stored independently with no ordering check, so a bean can hold a min above
     * its max. A bean whose setters were never called returns 0 for both, the same as a real
     * reading of 0.
     */
    private int _mMaxTemperature;
    private int _mMinTemperature;
    /**
     * Independent of _mPrecip00 through _mPrecip18; nothing here sums, averages or otherwise
     * derives this value from them.
     */
    private int _mPrecip;
    private String _mForecastDate;
    private String _mWind;
    private String _mWave;
    private String _mUmbrellaTelop;
    private String _mClothesTelop;
    /**
     * Each quantity below has a plain map and a 3Hour map in separate fields with separate
     * setters, so filling one never fills the other, and either can be null while its partner is
     * set.
     */
    private Map<String, String> _mWeatherTelopMap;
    private Map<String, String> _mWeatherTelop3HourMap;
    private Map<String, String> _mTemperatureMap;
    private Map<String, String> _mTemperature3HourMap;
    /**
     * Amounts and their units live in separate maps with no check that their keys match, so a key
     * present in the amount map may be absent from the unit map; the same holds for the 3Hour
     * pair.
     */
    private Map<String, String> _mPrecipAmountMap;
    private Map<String, String> _mPrecipAmountUnitMap;
    private Map<String, String> _mPrecipAmount3HourMap;
    private Map<String, String> _mPrecipAmountUnit3HourMap;
    private Map<String, String> _mHumidityMap;
    private Map<String, String> _mHumidity3HourMap;
    /**
     * Wind data is split across speed, unit, direction code and direction name maps, four for each
     * granularity; a reader combining them must look up the same key in each and cope with any map
     * that lacks it.
     */
    private Map<String, String> _mWindSpeedMap;
    private Map<String, String> _mWindSpeedUnitMap;
    private Map<String, String> _mWindDirectionCodeMap;
    private Map<String, String> _mWindDirectionNameMap;
    private Map<String, String> _mWindSpeed3HourMap;
    private Map<String, String> _mWindSpeedUnit3HourMap;
    private Map<String, String> _mWindDirectionCode3HourMap;
    private Map<String, String> _mWindDirectionName3HourMap;
    /**
     * Kept as strings, unlike the int min and max temperatures, and never computed from them here;
     * whatever text the setter receives is returned unchanged.
     */
    private String _mMinTemperatureDiff;
    private String _mMaxTemperatureDiff;
    private Map<String, String> _mWeatherCodeMap;
    private Map<String, String> _mWeatherCode3HourMap;
    private Map<String, String> _mRefDatetimeMap;
    private Map<String, String> _mRefDatetime3HourMap;
    private Map<String, String> _mPrecipPercentMap;
    private Map<String, String> _mPrecipPercent3HourMap;
    /**
     * Four precipitation ints stored side by side, with no relation enforced among them or to
     * _mPrecip.
     */
    private int _mPrecip00;
    private int _mPrecip06;
    private int _mPrecip12;
    private int _mPrecip18;
    /**
     * Separate from _mWave and _mWind respectively; setWave and setWind never touch these fields,
     * and the reverse is also true.
     */
    private String _mWaveTelop;
    private String _mWindTelop;

    public String getClothesTelop() {
        return _mClothesTelop;
    }

    public String getForecastDate() {
        return _mForecastDate;
    }

    /**
     * Map getters return the stored map itself rather than a copy, so a caller that adds or
     * removes entries changes what every other holder of this bean sees.
     */
    public Map<String, String> getHumidity3HourMap() {
        return _mHumidity3HourMap;
    }

    public Map<String, String> getHumidityMap() {
        return _mHumidityMap;
    }

    /**
     * Returns 0 when setJisCode was never called, which cannot be told apart from a code
     * explicitly set to 0.
     */
    public int getJisCode() {
        return _mJisCode;
    }

    public String getJisName() {
        return _mJisName;
    }

    public String getJisUrl() {
        return _mJisUrl;
    }

    public int getMaxTemperature() {
        return _mMaxTemperature;
    }

    public String getMaxTemperatureDiff() {
        return _mMaxTemperatureDiff;
    }

    public int getMinTemperature() {
        return _mMinTemperature;
    }

    public String getMinTemperatureDiff() {
        return _mMinTemperatureDiff;
    }

    public int getPrecip() {
        return _mPrecip;
    }

    public int getPrecip00() {
        return _mPrecip00;
    }

    public int getPrecip06() {
        return _mPrecip06;
    }

    public int getPrecip12() {
        return _mPrecip12;
    }

    public int getPrecip18() {
        return _mPrecip18;
    }

    public Map<String, String> getPrecipAmount3HourMap() {
        return _mPrecipAmount3HourMap;
    }

    public Map<String, String> getPrecipAmountMap() {
        return _mPrecipAmountMap;
    }

    public Map<String, String> getPrecipAmountUnit3HourMap() {
        return _mPrecipAmountUnit3HourMap;
    }

    public Map<String, String> getPrecipAmountUnitMap() {
        return _mPrecipAmountUnitMap;
    }

    public Map<String, String> getPrecipPercent3HourMap() {
        return _mPrecipPercent3HourMap;
    }

    public Map<String, String> getPrecipPercentMap() {
        return _mPrecipPercentMap;
    }

    public String getRefDatetime() {
        return _mRefDatetime;
    }

    public Map<String, String> getRefDatetime3HourMap() {
        return _mRefDatetime3HourMap;
    }

    public Map<String, String> getRefDatetimeMap() {
        return _mRefDatetimeMap;
    }

    public Map<String, String> getTemperature3HourMap() {
        return _mTemperature3HourMap;
    }

    public Map<String, String> getTemperatureMap() {
        return _mTemperatureMap;
    }

    public String getUmbrellaTelop() {
        return _mUmbrellaTelop;
    }

    public String getWave() {
        return _mWave;
    }

    public String getWaveTelop() {
        return _mWaveTelop;
    }

    public int getWeatherCode() {
        return _mWeatherCode;
    }

    public Map<String, String> getWeatherCode3HourMap() {
        return _mWeatherCode3HourMap;
    }

    public Map<String, String> getWeatherCodeMap() {
        return _mWeatherCodeMap;
    }

    public String getWeatherTelop() {
        return _mWeatherTelop;
    }

    public Map<String, String> getWeatherTelop3HourMap() {
        return _mWeatherTelop3HourMap;
    }

    public Map<String, String> getWeatherTelopMap() {
        return _mWeatherTelopMap;
    }

    public String getWind() {
        return _mWind;
    }

    public Map<String, String> getWindDirectionCode3HourMap() {
        return _mWindDirectionCode3HourMap;
    }

    public Map<String, String> getWindDirectionCodeMap() {
        return _mWindDirectionCodeMap;
    }

    public Map<String, String> getWindDirectionName3HourMap() {
        return _mWindDirectionName3HourMap;
    }

    public Map<String, String> getWindDirectionNameMap() {
        return _mWindDirectionNameMap;
    }

    public Map<String, String> getWindSpeed3HourMap() {
        return _mWindSpeed3HourMap;
    }

    public Map<String, String> getWindSpeedMap() {
        return _mWindSpeedMap;
    }

    public Map<String, String> getWindSpeedUnit3HourMap() {
        return _mWindSpeedUnit3HourMap;
    }

    public Map<String, String> getWindSpeedUnitMap() {
        return _mWindSpeedUnitMap;
    }

    public String getWindTelop() {
        return _mWindTelop;
    }

    public boolean isNationalHoliday() {
        return _mIsNationalHoliday;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself and the
     * field would keep null.
     */
    public void setClothesTelop(String _mClothesTelop) {
        this._mClothesTelop = _mClothesTelop;
    }

    public void setForecastDate(String _mForecastDate) {
        this._mForecastDate = _mForecastDate;
    }

    /**
     * Stores the caller's map reference without copying, so later edits the caller makes to that
     * map show up through the getter; passing null stores null.
     */
    public void setHumidity3HourMap(Map<String, String> _mHumidity3HourMap) {
        this._mHumidity3HourMap = _mHumidity3HourMap;
    }

    public void setHumidityMap(Map<String, String> _mHumidityMap) {
        this._mHumidityMap = _mHumidityMap;
    }

    /**
     * The parameter here is isNationalHoliday, not the field name, so this setter would still work
     * without the this qualifier, unlike its neighbours.
     */
    public void setIsNationalHoliday(boolean isNationalHoliday) {
        this._mIsNationalHoliday = isNationalHoliday;
    }

    public void setJisCode(int _mJisCode) {
        this._mJisCode = _mJisCode;
    }

    public void setJisName(String _mJisName) {
        this._mJisName = _mJisName;
    }

    public void setJisUrl(String _mJisUrl) {
        this._mJisUrl = _mJisUrl;
    }

    /**
     * Accepts any int, even one below the stored minimum; the min and max setters can be called in
     * either order.
     */
    public void setMaxTemperature(int _mMaxTemperature) {
        this._mMaxTemperature = _mMaxTemperature;
    }

    public void setMaxTemperatureDiff(String _mMaxTemperatureDiff) {
        this._mMaxTemperatureDiff = _mMaxTemperatureDiff;
    }

    public void setMinTemperature(int _mMinTemperature) {
        this._mMinTemperature = _mMinTemperature;
    }

    public void setMinTemperatureDiff(String _mMinTemperatureDiff) {
        this._mMinTemperatureDiff = _mMinTemperatureDiff;
    }

    /**
     * Overwrites only _mPrecip; the _mPrecip00 to _mPrecip18 fields keep their own values.
     */
    public void setPrecip(int _mPrecip) {
        this._mPrecip = _mPrecip;
    }

    public void setPrecip00(int _mPrecip00) {
        this._mPrecip00 = _mPrecip00;
    }

    public void setPrecip06(int _mPrecip06) {
        this._mPrecip06 = _mPrecip06;
    }

    public void setPrecip12(int _mPrecip12) {
        this._mPrecip12 = _mPrecip12;
    }

    public void setPrecip18(int _mPrecip18) {
        this._mPrecip18 = _mPrecip18;
    }

    /**
     * Setting the 3Hour amount map does not touch its unit map; setPrecipAmountUnit3HourMap must
     * also be called if units are needed for the same keys.
     */
    public void setPrecipAmount3HourMap(Map<String, String> _mPrecipAmount3HourMap) {
        this._mPrecipAmount3HourMap = _mPrecipAmount3HourMap;
    }

    public void setPrecipAmountMap(Map<String, String> _mPrecipAmountMap) {
        this._mPrecipAmountMap = _mPrecipAmountMap;
    }

    public void setPrecipAmountUnit3HourMap(Map<String, String> _mPrecipAmountUnit3HourMap) {
        this._mPrecipAmountUnit3HourMap = _mPrecipAmountUnit3HourMap;
    }

    public void setPrecipAmountUnitMap(Map<String, String> _mPrecipAmountUnitMap) {
        this._mPrecipAmountUnitMap = _mPrecipAmountUnitMap;
    }

    public void setPrecipPercent3HourMap(Map<String, String> _mPrecipPercent3HourMap) {
        this._mPrecipPercent3HourMap = _mPrecipPercent3HourMap;
    }

    public void setPrecipPercentMap(Map<String, String> _mPrecipPercentMap) {
        this._mPrecipPercentMap = _mPrecipPercentMap;
    }

    public void setRefDatetime(String _mRefDatetime) {
        this._mRefDatetime = _mRefDatetime;
    }

    public void setRefDatetime3HourMap(Map<String, String> _mRefDatetime3HourMap) {
        this._mRefDatetime3HourMap = _mRefDatetime3HourMap;
    }

    public void setRefDatetimeMap(Map<String, String> _mRefDatetimeMap) {
        this._mRefDatetimeMap = _mRefDatetimeMap;
    }

    public void setTemperature3HourMap(Map<String, String> _mTemperature3HourMap) {
        this._mTemperature3HourMap = _mTemperature3HourMap;
    }

    public void setTemperatureMap(Map<String, String> _mTemperatureMap) {
        this._mTemperatureMap = _mTemperatureMap;
    }

    public void setUmbrellaTelop(String _mUmbrellaTelop) {
        this._mUmbrellaTelop = _mUmbrellaTelop;
    }

    /**
     * Writes only _mWave; getWaveTelop keeps returning whatever setWaveTelop last stored.
     */
    public void setWave(String _mWave) {
        this._mWave = _mWave;
    }

    public void setWaveTelop(String _mWaveTelop) {
        this._mWaveTelop = _mWaveTelop;
    }

    /**
     * Changes only the int code; _mWeatherCodeMap, _mWeatherCode3HourMap and _mWeatherTelop are
     * left as they were.
     */
    public void setWeatherCode(int _mWeatherCode) {
        this._mWeatherCode = _mWeatherCode;
    }

    public void setWeatherCode3HourMap(Map<String, String> _mWeatherCode3HourMap) {
        this._mWeatherCode3HourMap = _mWeatherCode3HourMap;
    }

    public void setWeatherCodeMap(Map<String, String> _mWeatherCodeMap) {
        this._mWeatherCodeMap = _mWeatherCodeMap;
    }

    public void setWeatherTelop(String _mWeatherTelop) {
        this._mWeatherTelop = _mWeatherTelop;
    }

    public void setWeatherTelop3HourMap(Map<String, String> _mWeatherTelop3HourMap) {
        this._mWeatherTelop3HourMap = _mWeatherTelop3HourMap;
    }

    public void setWeatherTelopMap(Map<String, String> _mWeatherTelopMap) {
        this._mWeatherTelopMap = _mWeatherTelopMap;
    }

    public void setWind(String _mWind) {
        this._mWind = _mWind;
    }

    public void setWindDirectionCode3HourMap(Map<String, String> _mWindDirectionCode3HourMap) {
        this._mWindDirectionCode3HourMap = _mWindDirectionCode3HourMap;
    }

    public void setWindDirectionCodeMap(Map<String, String> _mWindDirectionCodeMap) {
        this._mWindDirectionCodeMap = _mWindDirectionCodeMap;
    }

    public void setWindDirectionName3HourMap(Map<String, String> _mWindDirectionName3HourMap) {
        this._mWindDirectionName3HourMap = _mWindDirectionName3HourMap;
    }

    public void setWindDirectionNameMap(Map<String, String> _mWindDirectionNameMap) {
        this._mWindDirectionNameMap = _mWindDirectionNameMap;
    }

    public void setWindSpeed3HourMap(Map<String, String> _mWindSpeed3HourMap) {
        this._mWindSpeed3HourMap = _mWindSpeed3HourMap;
    }

    public void setWindSpeedMap(Map<String, String> _mWindSpeedMap) {
        this._mWindSpeedMap = _mWindSpeedMap;
    }

    public void setWindSpeedUnit3HourMap(Map<String, String> _mWindSpeedUnit3HourMap) {
        this._mWindSpeedUnit3HourMap = _mWindSpeedUnit3HourMap;
    }

    public void setWindSpeedUnitMap(Map<String, String> _mWindSpeedUnitMap) {
        this._mWindSpeedUnitMap = _mWindSpeedUnitMap;
    }

    public void setWindTelop(String _mWindTelop) {
        this._mWindTelop = _mWindTelop;
    }

}
