/*
 * Collects, for one registered point, identifiers, location text, widget settings, flags, a
 * display-order int and forecast values such as temperature, precipitation and weather-code maps.
 * Every accessor reads or writes one field with no checks. The one exception is getAreaName, which
 * passes the stored name through WeatherUtils.normalize on each read. The precipitation map
 * accessors are named PrecipPercent, while their fields are _mPrecipMap and _mPrecip3HourMap.
 * Setter parameters do not shadow the fields, so no this qualifier is needed.
 */
package jp.co.weltalin.android.weather.core.bean;

import java.util.Map;

import jp.co.weltalin.android.weather.core.util.WeatherUtils;

/**
 * 表示地点表示順保存Bean<br>
 */
public class WeatherMenuBean implements WeatherBean {
    /**
    * Serial Version ID
    */
    private static final long serialVersionUID = 6992701792303827330L;

    /** 登録ウィジェットID */
    private int _mWidgetId;

    /** 登録地点ID */
    private int _mRegisteredPointId;

    /**
     * Coordinates are kept as strings and never parsed or range-checked here, so a malformed value
     * is stored and returned as given.
     */
    private String _mLongitude;

    private String _mLatitude;

    /**
     * Address and area name are separate fields; only the area name is transformed on read.
     */
    private String _mAddress;

    /**
     * Stored raw; getAreaName is the only reader and it normalizes on every call, so no getter
     * returns this exact value.
     */
    private String _mAreaName;

    /**
     * Type and design are plain ints with no range check; an unset bean reads 0 for both.
     */
    private int _mWidgetType;

    private int _mWidgetDesign;

    private Map<String, String> _mTemperatureMap;

    private Map<String, String> _mTemperature3HourMap;

    /**
     * Backs getPrecipPercentMap and setPrecipPercentMap; no accessor uses the PrecipMap name, so
     * search by the percent name when tracing it.
     */
    private Map<String, String> _mPrecipMap;

    private Map<String, String> _mPrecip3HourMap;

    /**
     * Min and max are independent ints, stored with no ordering check.
     */
    private int _mMinTemperature;

    private int _mMaxTemperature;

    /**
     * The int code and the code maps are set separately; changing one leaves the others untouched.
     */
    private int _mWeatherCode;

    private String _mWeatherTelop;

    private Map<String, String> _mWeatherCodeMap;

    private Map<String, String> _mWeatherTelopMap;

    private Map<String, String> _mWeatherCode3HourMap;

    private Map<String, String> _mWeatherTelop3HourMap;

    private String _mForecastDate;

    /**
     * All boolean flags start false and change only through their own setters.
     */
    private boolean _mIsYFlg;

    private boolean _mIsDefaultShowPoint;

    private boolean _mIsNotification;

    /** 画面遷移用フラグ */
    private boolean _mIsTransition;

    /**
     * Reads 0 until setJisCode is called.
     */
    private int _mJisCode;

    /**
     * Four precipitation ints plus _mPrecip, each set on its own; none is derived from another.
     */
    private int _mPrecip00;

    private int _mPrecip06;

    private int _mPrecip12;

    private int _mPrecip18;

    private int _mPrecip;

    /**
     * Plain int with no range check; 0 until set.
     */
    private int _mLeisureCode;

    /**
     * Defaults to 0, so beans never given a value tie with each other and with a bean set to 0
     * when compared.
     */
    private int _mViewSort;

    private boolean _mIsSearchArea;

    private boolean _mIsNationalHoliday;

    /**
     * 表示順でソートする際に比較する値を返す
     *
     * @return 表示順用値
     */
    public int getViewSort() {
        // Returns the raw int only; any ordering happens in callers, and duplicate values are
        // possible because setViewSort does not check other beans.
        return _mViewSort;
    }

    /**
     * 現在地かどうかを返す
     *
     * @return true:現在地 false:登録地点
     */
    public boolean isYFlg() {
        return _mIsYFlg;
    }

    /**
     * 初期表示地点かどうかを返す
     *
     * @return true:初期表示地点 false:非表示
     */
    public boolean isDefaultShowPoint() {
        return _mIsDefaultShowPoint;
    }

    /**
     * 地点通知がONかどうかを返す
     *
     * @return true:ON false:OFF
     */
    public boolean isNotification() {
        return _mIsNotification;
    }

    /**
     * 画面遷移したかどうかを返す
     *
     * @return true:遷移 false:何もなし
     */
    public boolean isTransition() {
        return _mIsTransition;
    }

    /**
     * 表示順用値をセットする
     *
     * @param viewSort 表示順用値
     */
    public void setViewSort(int viewSort) {
        _mViewSort = viewSort;
    }

    /**
     * 現在地フラグをセットする
     *
     * @param isYFlg true:現在地 false:登録地点
     */
    public void setIsYFlg(boolean isYFlg) {
        _mIsYFlg = isYFlg;
    }

    /**
     * 初期表示地点フラグをセットする
     *
     * @param isDefaultShowPoint true:初期表示地点 false:非表示
     */
    public void setIsDefaultShowPoint(boolean isDefaultShowPoint) {
        _mIsDefaultShowPoint = isDefaultShowPoint;
    }

    /**
     * 地点通知のON/OFFをセットする
     *
     * @param isNotification true:ON false:OFF
     */
    public void setIsNotification(boolean isNotification) {
        _mIsNotification = isNotification;
    }

    /**
     * 画面遷移フラグをセットする
     *
     * @param isTransition true:遷移 false:何もなし
     */
    public void setIsTransition(boolean isTransition) {
        _mIsTransition = isTransition;
    }

    public int getWidgetId() {
        return _mWidgetId;
    }

    public int getRegisteredPointId() {
        return _mRegisteredPointId;
    }

    /**
     * Returned as stored, including null when setLongitude was never called.
     */
    public String getLongitude() {
        return _mLongitude;
    }

    public String getLatitude() {
        return _mLatitude;
    }

    public String getAddress() {
        return _mAddress;
    }

    public int getWidgetType() {
        return _mWidgetType;
    }

    public int getWidgetDesign() {
        return _mWidgetDesign;
    }

    public Map<String, String> getTemperatureMap() {
        return _mTemperatureMap;
    }

    public Map<String, String> getTemperature3HourMap() {
        return _mTemperature3HourMap;
    }

    /**
     * Returns _mPrecipMap itself, not a copy, so edits by the caller reach the bean.
     */
    public Map<String, String> getPrecipPercentMap() {
        return _mPrecipMap;
    }

    public Map<String, String> getPrecipPercent3HourMap() {
        return _mPrecip3HourMap;
    }

    public int getMinTemperature() {
        return _mMinTemperature;
    }

    public int getMaxTemperature() {
        return _mMaxTemperature;
    }

    public int getWeatherCode() {
        return _mWeatherCode;
    }

    public String getWeatherTelop() {
        return _mWeatherTelop;
    }

    public Map<String, String> getWeatherCodeMap() {
        return _mWeatherCodeMap;
    }

    public Map<String, String> getWeatherTelopMap() {
        return _mWeatherTelopMap;
    }

    public Map<String, String> getWeatherCode3HourMap() {
        return _mWeatherCode3HourMap;
    }

    public Map<String, String> getWeatherTelop3HourMap() {
        return _mWeatherTelop3HourMap;
    }

    public String getForecastDate() {
        return _mForecastDate;
    }

    public int getJisCode() {
        return _mJisCode;
    }

    public void setWidgetId(int widgetId) {
        _mWidgetId = widgetId;
    }

    public void setRegisteredPointId(int registeredPointId) {
        _mRegisteredPointId = registeredPointId;
    }

    public void setLongitude(String longitude) {
        _mLongitude = longitude;
    }

    public void setLatitude(String latitude) {
        _mLatitude = latitude;
    }

    public void setAddress(String address) {
        _mAddress = address;
    }

    public void setWidgetType(int widgetType) {
        _mWidgetType = widgetType;
    }

    public void setWidgetDesign(int widgetDesign) {
        _mWidgetDesign = widgetDesign;
    }

    /**
     * Map setters keep the caller's reference, so one map object may be shared by several beans if
     * the caller passes it to each.
     */
    public void setTemperatureMap(Map<String, String> temperatureMap) {
        _mTemperatureMap = temperatureMap;
    }

    public void setTemperature3HourMap(Map<String, String> temperature3HourMap) {
        _mTemperature3HourMap = temperature3HourMap;
    }

    /**
     * Stores the caller's reference as _mPrecipMap; later changes the caller makes to that map are
     * visible through getPrecipPercentMap.
     */
    public void setPrecipPercentMap(Map<String, String> precipMap) {
        _mPrecipMap = precipMap;
    }

    public void setPrecipPercent3HourMap(Map<String, String> precip3HourMap) {
        _mPrecip3HourMap = precip3HourMap;
    }

    public void setMinTemperature(int minTemperature) {
        _mMinTemperature = minTemperature;
    }

    public void setMaxTemperature(int maxTemperature) {
        _mMaxTemperature = maxTemperature;
    }

    public void setWeatherCode(int weatherCode) {
        _mWeatherCode = weatherCode;
    }

    public void setWeatherTelop(String weatherTelop) {
        _mWeatherTelop = weatherTelop;
    }

    public void setWeatherCodeMap(Map<String, String> weatherCodeMap) {
        _mWeatherCodeMap = weatherCodeMap;
    }

    public void setWeatherTelopMap(Map<String, String> weatherTelopMap) {
        _mWeatherTelopMap = weatherTelopMap;
    }

    public void setWeatherCode3HourMap(Map<String, String> weatherCode3HourMap) {
        _mWeatherCode3HourMap = weatherCode3HourMap;
    }

    public void setWeatherTelop3HourMap(Map<String, String> weatherTelop3HourMap) {
        _mWeatherTelop3HourMap = weatherTelop3HourMap;
    }

    public void setForecastDate(String forecastDate) {
        _mForecastDate = forecastDate;
    }

    public void setJisCode(int jisCode) {
        _mJisCode = jisCode;
    }

    public int getPrecip00() {
        return _mPrecip00;
    }

    public void setPrecip00(int precip00) {
        _mPrecip00 = precip00;
    }

    public int getPrecip06() {
        return _mPrecip06;
    }

    public void setPrecip06(int precip06) {
        _mPrecip06 = precip06;
    }

    public int getPrecip12() {
        return _mPrecip12;
    }

    public void setPrecip12(int precip12) {
        _mPrecip12 = precip12;
    }

    public int getPrecip18() {
        return _mPrecip18;
    }

    public void setPrecip18(int precip18) {
        _mPrecip18 = precip18;
    }

    public int getPrecip() {
        return _mPrecip;
    }

    public void setPrecip(int precip) {
        _mPrecip = precip;
    }

    public void setLeisureCode(int leisureCode) {
        _mLeisureCode = leisureCode;
    }

    public int getLeisureCode() {
        return _mLeisureCode;
    }

    /**
     * setIsSearchArea and setIsNationalHoliday are the only writers of their fields, which stay
     * false until called.
     */
    public void setIsSearchArea(boolean isSearchArea) {
        _mIsSearchArea = isSearchArea;
    }

    public boolean isSearchArea() {
        return _mIsSearchArea;
    }

    public void setIsNationalHoliday(boolean isNationalHoliday) {
        _mIsNationalHoliday = isNationalHoliday;
    }

    public boolean isNationalHoliday() {
        return _mIsNationalHoliday;
    }

    /**
     * Keeps the exact string given; the normalized form is produced only when getAreaName is
     * called.
     */
    public void setAreaName(String areaName) {
        _mAreaName = areaName;
    }

    public String getAreaName() {
        // Normalization runs on each call rather than once at set time, so every read pays its
        // cost and the result follows whatever WeatherUtils.normalize does with the stored value,
        // including null.
        return WeatherUtils.normalize(_mAreaName);
    }
}
