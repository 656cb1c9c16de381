package jp.co.weltalin.android.weather.type1.core.bean;

import java.util.Map;

/**
 * 天気情報(天気予報).
 */
public class WeatherForecastBean implements WeatherBean {

    /**
     * JIS_CODE.
     */
    private int _mJisCode;

    /**
     * 地点名.
     */
    private String _mJisName;

    /**
     * JISへのリンク.
     */
    private String _mJisUrl;

    /**
     * 日付.
     */
    private String _mForecastDate;

    /**
     * 祝日フラグ.
     */
    private boolean _mIsNationalHoliday;

    /**
     * 参照時刻.
     */
    private String _mRefDatetime;

    /**
     * 天気コード.
     */
    private int _mWeatherCode;

    /**
     * 天気詳細[日中](英字).
     */
    private String _mWeatherTelop;

    /**
     * 天気コード（６時間毎）.
     */
    private Map<String, String> _mWeatherCodeMap;

    /**
     * 天気詳細（６時間毎）.
     */
    private Map<String, String> _mWeatherTelopMap;

    /**
     * 温度（６時間毎）.
     */
    private Map<String, String> _mTemperatureMap;

    /**
     * 降水確率[日中].
     */
    private int _mPrecip;

    /**
     * 降水確率[0時～6時].
     */
    private int _mPrecip00;

    /**
     * 降水確率[6時～12時].
     */
    private int _mPrecip06;

    /**
     * 降水確率[12時～18時].
     */
    private int _mPrecip12;

    /**
     * 降水確率[18時～24時].
     */
    private int _mPrecip18;

    /**
     * 風向・風速（２４時間）.
     */
    private String _mWind;

    /**
     * 波高.
     */
    private String _mWave;

    /**
     * 最低気温.
     */
    private int _mMinTemperature;

    /**
     * 最低気温差分.
     */
    private String _mMinTemperatureDiff;

    /**
     * 最高気温.
     */
    private int _mMaxTemperature;

    /**
     * 最高気温差分.
     */
    private String _mMaxTemperatureDiff;

    /**
     * 傘情報.
     */
    private String _mUmbrellaTelop;

    /**
     * 服情報.
     */
    private String _mClothesTelop;

    /**
     * 風情報.
     */
    private String _mWindTelop;

    /**
     * 波情報.
     */
    private String _mWaveTelop;

    /**
     * 参照時刻（6時間毎）.
     */
    private Map<String, String> _mRefDatetimeMap;

    /**
     * 参照時刻（3時間毎）.
     */
    private Map<String, String> _mRefDatetime3HourMap;

    /**
     * 降水確率[6時間毎].
     */
    private Map<String, String> _mPrecipPercentMap;

    /**
     * 降水量[6時間毎].
     */
    private Map<String, String> _mPrecipAmountMap;

    /**
     * 降水量単位[6時間毎].
     */
    private Map<String, String> _mPrecipAmountUnitMap;

    /**
     * 湿度[6時間毎].
     */
    private Map<String, String> _mHumidityMap;

    /**
     * 風向コード[6時間毎].
     */
    private Map<String, String> _mWindDirectionCodeMap;

    /**
     * 風向[6時間毎].
     */
    private Map<String, String> _mWindDirectionNameMap;

    /**
     * 風速[6時間毎].
     */
    private Map<String, String> _mWindSpeedMap;

    /**
     * 風速単位[6時間毎].
     */
    private Map<String, String> _mWindSpeedUnitMap;

    /**
     * 天気コード（3時間毎）.
     */
    private Map<String, String> _mWeatherCode3HourMap;

    /**
     * 天気詳細（3時間毎）.
     */
    private Map<String, String> _mWeatherTelop3HourMap;

    /**
     * 温度（3時間毎）.
     */
    private Map<String, String> _mTemperature3HourMap;

    /**
     * 降水確率[3時間毎].
     */
    private Map<String, String> _mPrecipPercent3HourMap;

    /**
     * 降水量[3時間毎].
     */
    private Map<String, String> _mPrecipAmount3HourMap;

    /**
     * 降水量単位[3時間毎].
     */
    private Map<String, String> _mPrecipAmountUnit3HourMap;

    /**
     * 湿度[3時間毎].
     */
    private Map<String, String> _mHumidity3HourMap;

    /**
     * 風向コード[3時間毎].
     */
    private Map<String, String> _mWindDirectionCode3HourMap;

    /**
     * 風向[3時間毎].
     */
    private Map<String, String> _mWindDirectionName3HourMap;

    /**
     * 風速[3時間毎].
     */
    private Map<String, String> _mWindSpeed3HourMap;

    /**
     * 風速単位[3時間毎].
     */
    private Map<String, String> _mWindSpeedUnit3HourMap;

    /**
     * JIS_CODEを返します.
     *
     * @return JIS_CODE
     */
    public int getJisCode() {
        // Holds the raw int code with no range check, and reads 0 when the setter was never
        // called.
        return _mJisCode;
    }

    /**
     * JIS_CODEを設定します.
     *
     * @param jisCode JIS_CODE
     */
    public void setJisCode ( int jisCode ) {
        // Stored as passed; no validation, so negative or out-of-table codes are kept unchanged.
        this._mJisCode = jisCode;
    }

    /**
     * 地点名を返します.
     *
     * @return 地点名
     */
    public String getJisName() {
        // Null until setJisName is called, because nothing here assigns a default.
        return _mJisName;
    }

    /**
     * 地点名を設定します.
     *
     * @param jisName 地点名
     */
    public void setJisName ( String jisName ) {
        this._mJisName = jisName;
    }

    /**
     * JISのURLを返します.
     *
     * @return JIS URL
     */
    public String getJisUrl() {
        return _mJisUrl;
    }

    /**
     * JISへのリンクを設定します.
     *
     * @param jisUrl JIS URL
     */
    public void setJisUrl ( String jisUrl ) {
        this._mJisUrl = jisUrl;
    }

    /**
     * 日付を返します.
     *
     * @return 日付
     */
    public String getForecastDate() {
        // The date stays a String and is never parsed here, so any ordering or equality on it is
        // textual.
        return _mForecastDate;
    }

    /**
     * 日付を設定します.
     *
     * @param forecastDate 日付
     */
    public void setForecastDate ( String forecastDate ) {
        this._mForecastDate = forecastDate;
    }

    /**
     * 祝日フラグを返します.
     *
     * @return 祝日フラグ
     */
    public boolean isNationalHoliday() {
        // Reads false by default, so a bean that was never filled reports "not a holiday".
        return _mIsNationalHoliday;
    }

    /**
     * 祝日フラグを設定します.
     *
     * @param nationalHoliday 祝日フラグ
     */
    public void setIsNationalHoliday ( boolean nationalHoliday ) {
        // Named setIsNationalHoliday rather than setNationalHoliday, so JavaBeans introspection
        // sees nationalHoliday as read-only; callers must call this name directly.
        this._mIsNationalHoliday = nationalHoliday;
    }

    /**
     * 参照時刻を返します.
     *
     * @return 参照時刻
     */
    public String getRefDatetime() {
        // Reference time as delivered; no format is enforced and it is null until set.
        return _mRefDatetime;
    }

    /**
     * 参照時刻を設定します.
     *
     * @param refDatetime 参照時刻
     */
    public void setRefDatetime ( String refDatetime ) {
        this._mRefDatetime = refDatetime;
    }

    /**
     * 天気コードを返します.
     *
     * @return 天気コード
     */
    public int getWeatherCode() {
        // Reads 0 when unset, so 0 cannot be told apart from a bean that was never filled.
        return _mWeatherCode;
    }

    /**
     * 天気コードを設定します.
     *
     * @param weatherCode 天気コード
     */
    public void setWeatherCode ( int weatherCode ) {
        this._mWeatherCode = weatherCode;
    }

    /**
     * 天気詳細（日中）（英字）を返します.
     *
     * @return 天気詳細（日中）（英字）
     */
    public String getWeatherTelop() {
        // Null until set; kept separate from the int code, and nothing here keeps the two
        // consistent.
        return _mWeatherTelop;
    }

    /**
     * 天気詳細（日中）（英字）を設定します.
     *
     * @param weatherTelop 天気詳細（日中）（英字）
     */
    public void setWeatherTelop ( String weatherTelop ) {
        this._mWeatherTelop = weatherTelop;
    }

    /**
     * 天気コード（6時間毎）を返します.
     *
     * @return 天気コード（6時間毎）
     */
    public Map<String, String> getWeatherCodeMap() {
        // Returns the stored map itself, not a copy, so changes made through it alter this bean;
        // null until set.
        return _mWeatherCodeMap;
    }

    /**
     * 天気コード（6時間毎）を設定します.
     *
     * @param weatherCodeMap 天気コード（6時間毎）
     */
    public void setWeatherCodeMap ( Map<String, String> weatherCodeMap ) {
        // Keeps the caller's map reference, so later edits by the caller show up here.
        this._mWeatherCodeMap = weatherCodeMap;
    }

    /**
     * 天気詳細（6時間毎）（英字）を返します.
     *
     * @return 天気詳細（6時間毎）（英字）
     */
    public Map<String, String> getWeatherTelopMap() {
        return _mWeatherTelopMap;
    }

    /**
     * 天気詳細（6時間毎）（英字）を設定します.
     *
     * @param weatherTelopMap 天気詳細（6時間毎）（英字）
     */
    public void setWeatherTelopMap ( Map<String, String> weatherTelopMap ) {
        this._mWeatherTelopMap = weatherTelopMap;
    }

    /**
     * 温度（6時間毎）を返します.
     *
     * @return 温度（6時間毎）
     */
    public Map<String, String> getTemperatureMap() {
        // Temperatures are String values in this map, unlike the int min/max fields; readers must
        // parse them.
        return _mTemperatureMap;
    }

    /**
     * 温度（6時間毎）を設定します.
     *
     * @param temperatureMap 温度（6時間毎）
     */
    public void setTemperatureMap ( Map<String, String> temperatureMap ) {
        this._mTemperatureMap = temperatureMap;
    }

    /**
     * 降水確率[日中]を返します.
     *
     * @return 降水確率[日中]
     */
    public int getPrecip() {
        // Reads 0 both when unset and when the forecast is 0%, so the two cases look the same.
        return _mPrecip;
    }

    /**
     * 降水確率[日中]を設定します.
     *
     * @param precip 降水確率[日中]
     */
    public void setPrecip ( int precip ) {
        this._mPrecip = precip;
    }

    /**
     * 降水確率[0時～6時]を返します.
     *
     * @return 降水確率[0時～6時]
     */
    public int getPrecip00() {
        // The four slot values are set independently of the daytime value; nothing here derives or
        // checks one from the others.
        return _mPrecip00;
    }

    /**
     * 降水確率[0時～6時]を設定します.
     *
     * @param precip00 降水確率[0時～6時]
     */
    public void setPrecip00 ( int precip00 ) {
        this._mPrecip00 = precip00;
    }

    /**
     * 降水確率[6時～12時]を返します.
     *
     * @return 降水確率[6時～12時]
     */
    public int getPrecip06() {
        return _mPrecip06;
    }

    /**
     * 降水確率[6時～12時]を設定します.
     *
     * @param precip06 降水確率[6時～12時]
     */
    public void setPrecip06 ( int precip06 ) {
        this._mPrecip06 = precip06;
    }

    /**
     * 降水確率[12時～18時]を返します.
     *
     * @return 降水確率[12時～18時]
     */
    public int getPrecip12() {
        return _mPrecip12;
    }

    /**
     * 降水確率[12時～18時]を設定します.
     *
     * @param precip12 降水確率[12時～18時]
     */
    public void setPrecip12 ( int precip12 ) {
        this._mPrecip12 = precip12;
    }

    /**
     * 降水確率[18時～24時]を返します.
     *
     * @return 降水確率[18時～24時]
     */
    public int getPrecip18() {
        return _mPrecip18;
    }

    /**
     * 降水確率[18時～24時]を設定します.
     *
     * @param precip18 降水確率[18時～24時]
     */
    public void setPrecip18 ( int precip18 ) {
        this._mPrecip18 = precip18;
    }

    /**
     * 風向・風速（２４時間）を返します.
     *
     * @return 風向・風速（２４時間）
     */
    public String getWind() {
        // Direction and speed share one String here, while the per-slot maps hold them apart.
        return _mWind;
    }

    /**
     * 風向・風速（２４時間）を設定します.
     *
     * @param wind 風向・風速（２４時間）
     */
    public void setWind ( String wind ) {
        this._mWind = wind;
    }

    /**
     * 波高を返します.
     *
     * @return 波高
     */
    public String getWave() {
        return _mWave;
    }

    /**
     * 波高を設定します.
     *
     * @param wave 波高
     */
    public void setWave ( String wave ) {
        this._mWave = wave;
    }

    /**
     * 最低気温を返します.
     *
     * @return 最低気温
     */
    public int getMinTemperature() {
        // Reads 0 when unset, which is the same as a real 0 degree reading; there is no check that
        // min is at most max.
        return _mMinTemperature;
    }

    /**
     * 最低気温を設定します.
     *
     * @param minTemperature 最低気温
     */
    public void setMinTemperature ( int minTemperature ) {
        this._mMinTemperature = minTemperature;
    }

    /**
     * 最低気温差分を返します.
     *
     * @return 最低気温差分
     */
    public String getMinTemperatureDiff() {
        // Kept as a String, so any sign or formatting stays exactly as delivered.
        return _mMinTemperatureDiff;
    }

    /**
     * 最低気温差分を設定します.
     *
     * @param minTemperatureDiff 最低気温差分
     */
    public void setMinTemperatureDiff ( String minTemperatureDiff ) {
        this._mMinTemperatureDiff = minTemperatureDiff;
    }

    /**
     * 最高気温を返します.
     *
     * @return 最高気温
     */
    public int getMaxTemperature() {
        // Same 0 default as the minimum, and no ordering check against it.
        return _mMaxTemperature;
    }

    /**
     * 最高気温を設定します.
     *
     * @param maxTemperature 最高気温
     */
    public void setMaxTemperature ( int maxTemperature ) {
        this._mMaxTemperature = maxTemperature;
    }

    /**
     * 最高気温差分を返します.
     *
     * @return 最高気温差分
     */
    public String getMaxTemperatureDiff() {
        // String like the minimum difference; it is not computed from the int temperatures here.
        return _mMaxTemperatureDiff;
    }

    /**
     * 最高気温差分を設定します.
     *
     * @param maxTemperatureDiff 最高気温差分
     */
    public void setMaxTemperatureDiff ( String maxTemperatureDiff ) {
        this._mMaxTemperatureDiff = maxTemperatureDiff;
    }

    /**
     * 傘情報を返します.
     *
     * @return 傘情報
     */
    public String getUmbrellaTelop() {
        return _mUmbrellaTelop;
    }

    /**
     * 傘情報を設定します.
     *
     * @param umbrellaTelop 傘情報
     */
    public void setUmbrellaTelop ( String umbrellaTelop ) {
        this._mUmbrellaTelop = umbrellaTelop;
    }

    /**
     * 服情報を返します.
     *
     * @return 服情報
     */
    public String getClothesTelop() {
        return _mClothesTelop;
    }

    /**
     * 服情報を設定します.
     *
     * @param clothesTelop 服情報
     */
    public void setClothesTelop ( String clothesTelop ) {
        this._mClothesTelop = clothesTelop;
    }

    /**
     * 風情報を返します.
     *
     * @return 風情報
     */
    public String getWindTelop() {
        return _mWindTelop;
    }

    /**
     * 風情報を設定します.
     *
     * @param windTelop 風情報
     */
    public void setWindTelop ( String windTelop ) {
        this._mWindTelop = windTelop;
    }

    /**
     * 波情報を返します.
     *
     * @return 波情報
     */
    public String getWaveTelop() {
        return _mWaveTelop;
    }

    /**
     * 波情報を設定します.
     *
     * @param waveTelop 波情報
     */
    public void setWaveTelop ( String waveTelop ) {
        this._mWaveTelop = waveTelop;
    }

    /**
     * 参照時刻（6時間毎）を返します.
     *
     * @return 参照時刻（6時間毎）
     */
    public Map<String, String> getRefDatetimeMap() {
        // Each 6-hour map is a separate object; nothing here ties their key sets together, so a
        // key present in one may be missing in another.
        return _mRefDatetimeMap;
    }

    /**
     * 参照時刻（6時間毎）を設定します.
     *
     * @param refDatetimeMap 参照時刻（6時間毎）
     */
    public void setRefDatetimeMap ( Map<String, String> refDatetimeMap ) {
        this._mRefDatetimeMap = refDatetimeMap;
    }

    /**
     * 参照時刻（3時間毎）を返します.
     *
     * @return 参照時刻（3時間毎）
     */
    public Map<String, String> getRefDatetime3HourMap() {
        // The 3-hour reference times are independent of the 6-hour ones; neither map is filled
        // from the other.
        return _mRefDatetime3HourMap;
    }

    /**
     * 参照時刻（3時間毎）を設定します.
     *
     * @param refDatetime3HourMap 参照時刻（3時間毎）
     */
    public void setRefDatetime3HourMap ( Map<String, String> refDatetime3HourMap ) {
        this._mRefDatetime3HourMap = refDatetime3HourMap;
    }

    /**
     * 降水確率[6時間毎]を返します.
     *
     * @return 降水確率[6時間毎]
     */
    public Map<String, String> getPrecipPercentMap() {
        // Percentages are String values here, while getPrecip returns an int; callers must parse
        // them.
        return _mPrecipPercentMap;
    }

    /**
     * 降水確率[6時間毎]を設定します.
     *
     * @param precipPercentMap 降水確率[6時間毎]
     */
    public void setPrecipPercentMap ( Map<String, String> precipPercentMap ) {
        this._mPrecipPercentMap = precipPercentMap;
    }

    /**
     * 降水量[6時間毎]を返します.
     *
     * @return 降水量[6時間毎]
     */
    public Map<String, String> getPrecipAmountMap() {
        // Amounts sit apart from their units in getPrecipAmountUnitMap, so a reader must look up
        // the same key in both maps.
        return _mPrecipAmountMap;
    }

    /**
     * 降水量[6時間毎]を設定します.
     *
     * @param precipAmountMap 降水量[6時間毎]
     */
    public void setPrecipAmountMap ( Map<String, String> precipAmountMap ) {
        this._mPrecipAmountMap = precipAmountMap;
    }

    /**
     * 降水量単位[6時間毎]を返します.
     *
     * @return 降水量単位[6時間毎]
     */
    public Map<String, String> getPrecipAmountUnitMap() {
        // Returned by reference like the other maps, and null until set.
        return _mPrecipAmountUnitMap;
    }

    /**
     * 降水量単位[6時間毎]を設定します.
     *
     * @param precipAmountUnitMap 降水量単位[6時間毎]
     */
    public void setPrecipAmountUnitMap ( Map<String, String> precipAmountUnitMap ) {
        this._mPrecipAmountUnitMap = precipAmountUnitMap;
    }

    /**
     * 湿度[6時間毎]を返します.
     *
     * @return 湿度[6時間毎]
     */
    public Map<String, String> getHumidityMap() {
        return _mHumidityMap;
    }

    /**
     * 湿度[6時間毎]を設定します.
     *
     * @param humidityMap 湿度[6時間毎]
     */
    public void setHumidityMap ( Map<String, String> humidityMap ) {
        this._mHumidityMap = humidityMap;
    }

    /**
     * 風向コード[6時間毎]を返します.
     *
     * @return 風向コード[6時間毎]
     */
    public Map<String, String> getWindDirectionCodeMap() {
        // Direction codes and direction names are parallel maps; nothing here keeps them in step.
        return _mWindDirectionCodeMap;
    }

    /**
     * 風向コード[6時間毎]を設定します.
     *
     * @param windDirectionCodeMap 風向コード[6時間毎]
     */
    public void setWindDirectionCodeMap ( Map<String, String> windDirectionCodeMap ) {
        this._mWindDirectionCodeMap = windDirectionCodeMap;
    }

    /**
     * 風向[6時間毎]を返します.
     *
     * @return 風向[6時間毎]
     */
    public Map<String, String> getWindDirectionNameMap() {
        return _mWindDirectionNameMap;
    }

    /**
     * 風向[6時間毎]を設定します.
     *
     * @param windDirectionNameMap 風向[6時間毎]
     */
    public void setWindDirectionNameMap ( Map<String, String> windDirectionNameMap ) {
        this._mWindDirectionNameMap = windDirectionNameMap;
    }

    /**
     * 風速[6時間毎]を返します.
     *
     * @return 風速[6時間毎]
     */
    public Map<String, String> getWindSpeedMap() {
        // Speeds pair with getWindSpeedUnitMap by key, the same way amounts pair with their units.
        return _mWindSpeedMap;
    }

    /**
     * 風速[6時間毎]を設定します.
     *
     * @param windSpeedMap 風速[6時間毎]
     */
    public void setWindSpeedMap ( Map<String, String> windSpeedMap ) {
        this._mWindSpeedMap = windSpeedMap;
    }

    /**
     * 風速単位[6時間毎]を返します.
     *
     * @return 風速単位[6時間毎]
     */
    public Map<String, String> getWindSpeedUnitMap() {
        return _mWindSpeedUnitMap;
    }

    /**
     * 風速単位[6時間毎]を設定します.
     *
     * @param windSpeedUnitMap 風速単位[6時間毎]
     */
    public void setWindSpeedUnitMap ( Map<String, String> windSpeedUnitMap ) {
        this._mWindSpeedUnitMap = windSpeedUnitMap;
    }

    /**
     * 天気コード（3時間毎）を返します.
     *
     * @return 天気コード（3時間毎）
     */
    public Map<String, String> getWeatherCode3HourMap() {
        // The 3-hour maps mirror the 6-hour set field for field but are stored separately.
        return _mWeatherCode3HourMap;
    }

    /**
     * 天気コード（3時間毎）を設定します.
     *
     * @param weatherCodeMap 天気コード（3時間毎）
     */
    public void setWeatherCode3HourMap ( Map<String, String> weatherCodeMap ) {
        // Keeps the caller's reference; the parameter name matches the 6-hour setter even though
        // this sets the 3-hour map.
        this._mWeatherCode3HourMap = weatherCodeMap;
    }

    /**
     * 天気詳細（3時間毎）（英字）を返します.
     *
     * @return 天気詳細（3時間毎）（英字）
     */
    public Map<String, String> getWeatherTelop3HourMap() {
        return _mWeatherTelop3HourMap;
    }

    /**
     * 天気詳細（3時間毎）（英字）を設定します.
     *
     * @param weatherTelopMap 天気詳細（3時間毎）（英字）
     */
    public void setWeatherTelop3HourMap ( Map<String, String> weatherTelopMap ) {
        this._mWeatherTelop3HourMap = weatherTelopMap;
    }

    /**
     * 温度（3時間毎）を返します.
     *
     * @return 温度（3時間毎）
     */
    public Map<String, String> getTemperature3HourMap() {
        return _mTemperature3HourMap;
    }

    /**
     * 温度（3時間毎）を設定します.
     *
     * @param temperatureMap 温度（3時間毎）
     */
    public void setTemperature3HourMap ( Map<String, String> temperatureMap ) {
        this._mTemperature3HourMap = temperatureMap;
    }

    /**
     * 降水確率[3時間毎]を返します.
     *
     * @return 降水確率[3時間毎]
     */
    public Map<String, String> getPrecipPercent3HourMap() {
        // String percentages as in the 6-hour map; parse them before comparing them as numbers.
        return _mPrecipPercent3HourMap;
    }

    /**
     * 降水確率[3時間毎]を設定します.
     *
     * @param precipPercentMap 降水確率[3時間毎]
     */
    public void setPrecipPercent3HourMap ( Map<String, String> precipPercentMap ) {
        this._mPrecipPercent3HourMap = precipPercentMap;
    }

    /**
     * 降水量[3時間毎]を返します.
     *
     * @return 降水量[3時間毎]
     */
    public Map<String, String> getPrecipAmount3HourMap() {
        // Pairs by key with getPrecipAmountUnit3HourMap.
        return _mPrecipAmount3HourMap;
    }

    /**
     * 降水量[3時間毎]を設定します.
     *
     * @param precipAmountMap 降水量[3時間毎]
     */
    public void setPrecipAmount3HourMap ( Map<String, String> precipAmountMap ) {
        this._mPrecipAmount3HourMap = precipAmountMap;
    }

    /**
     * 降水量単位[3時間毎]を返します.
     *
     * @return 降水量単位[3時間毎]
     */
    public Map<String, String> getPrecipAmountUnit3HourMap() {
        return _mPrecipAmountUnit3HourMap;
    }

    /**
     * 降水量単位[3時間毎]を設定します.
     *
     * @param precipAmountUnitMap 降水量単位[3時間毎]
     */
    public void setPrecipAmountUnit3HourMap ( Map<String, String> precipAmountUnitMap ) {
        this._mPrecipAmountUnit3HourMap = precipAmountUnitMap;
    }

    /**
     * 湿度[3時間毎]を返します.
     *
     * @return 湿度[3時間毎]
     */
    public Map<String, String> getHumidity3HourMap() {
        return _mHumidity3HourMap;
    }

    /**
     * 湿度[3時間毎]を設定します.
     *
     * @param humidityMap 湿度[3時間毎]
     */
    public void setHumidity3HourMap ( Map<String, String> humidityMap ) {
        this._mHumidity3HourMap = humidityMap;
    }

    /**
     * 風向コード[3時間毎]を返します.
     *
     * @return 風向コード[3時間毎]
     */
    public Map<String, String> getWindDirectionCode3HourMap() {
        // Parallel to getWindDirectionName3HourMap; nothing here checks the two against each
        // other.
        return _mWindDirectionCode3HourMap;
    }

    /**
     * 風向コード[3時間毎]を設定します.
     *
     * @param windDirectionCodeMap 風向コード[3時間毎]
     */
    public void setWindDirectionCode3HourMap ( Map<String, String> windDirectionCodeMap ) {
        this._mWindDirectionCode3HourMap = windDirectionCodeMap;
    }

    /**
     * 風向[3時間毎]を返します.
     *
     * @return 風向[3時間毎]
     */
    public Map<String, String> getWindDirectionName3HourMap() {
        return _mWindDirectionName3HourMap;
    }

    /**
     * 風向[3時間毎]を設定します.
     *
     * @param windDirectionNameMap 風向[3時間毎]
     */
    public void setWindDirectionName3HourMap ( Map<String, String> windDirectionNameMap ) {
        this._mWindDirectionName3HourMap = windDirectionNameMap;
    }

    /**
     * 風速[3時間毎]を返します.
     *
     * @return 風速[3時間毎]
     */
    public Map<String, String> getWindSpeed3HourMap() {
        // Pairs by key with getWindSpeedUnit3HourMap.
        return _mWindSpeed3HourMap;
    }

    /**
     * 風速[3時間毎]を設定します.
     *
     * @param windSpeedMap 風速[3時間毎]
     */
    public void setWindSpeed3HourMap ( Map<String, String> windSpeedMap ) {
        this._mWindSpeed3HourMap = windSpeedMap;
    }

    /**
     * 風速単位[3時間毎]を返します.
     *
     * @return 風速単位[3時間毎]
     */
    public Map<String, String> getWindSpeedUnit3HourMap() {
        return _mWindSpeedUnit3HourMap;
    }

    /**
     * 風速単位[3時間毎]を設定します.
     *
     * @param windSpeedUnitMap 風速単位[3時間毎]
     */
    public void setWindSpeedUnit3HourMap ( Map<String, String> windSpeedUnitMap ) {
        this._mWindSpeedUnit3HourMap = windSpeedUnitMap;
    }
}
