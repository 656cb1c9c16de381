package jp.co.weltalin.android.weather.type1.core.bean;

import java.util.Map;

import util.AppPrefs;

/**
 * 天気情報(メニュー).
 */
public class WeatherMenuBean implements WeatherBean {

    /** serialVersionUID */
    private static final long serialVersionUID = 6992701792303827330L;

    /** 自動更新フラグ */
    private boolean _mIsTransition;

    /** 更新通知フラグ */
    private boolean _mIsNotification;

    /** Yフラグ(申込制か否か) */
    private boolean _mIsYFlg;

    /** 予報のみを表示するか */
    private boolean _mIsDefaultShowPoint;

    /** 並び順 */
    private int _mViewSort;

    /** 登録地点DBのポイントID */
    private int _mRegisteredPointId;

    /** JIS_CODE */
    private int _mJisCode;

    /** 天気情報を取得するためのエリア名. */
    private String _mAreaName;

    /** 逆Geocodeから取得した住所. */
    private String _mAddress;

    /**
     * Searchによるエリア追加.
     */
    private boolean _mIsSearchArea;

    /** 緯度 */
    private String _mLatitude;

    /** 経度 */
    private String _mLongitude;

    /** 地域コード */
    private int _mLeisureCode;

    /** ウィジェットID */
    private int _mWidgetId;

    /** ウィジェットタイプ */
    private int _mWidgetType;

    /** ウィジェットデザイン */
    private int _mWidgetDesign;

    /** 日付.  */
    private String _mForecastDate;

    /** 祝日フラグ.*/
    private boolean _mIsNationalHoliday;

    /** 天気コード */
    private int _mWeatherCode;

    /** 天気詳細[日中](英字) */
    private String _mWeatherTelop;

    /** 降水確率[日中] */
    private int _mPrecip;

    /** 降水確率[0時～6時] */
    private int _mPrecip00;

    /** 降水確率[6時～12時] */
    private int _mPrecip06;

    /** 降水確率[12時～18時] */
    private int _mPrecip12;

    /** 降水確率[18時～24時] */
    private int _mPrecip18;

    /** 最小気温 */
    private int _mMinTemperature;

    /** 最大気温 */
    private int _mMaxTemperature;

    /** 天気コードMap（6時間毎） */
    private Map<String, String> _mWeatherCodeMap;

    /** 天気詳細Map（6時間毎） */
    private Map<String, String> _mWeatherTelopMap;

    /** 温度Map（6時間毎） */
    private Map<String, String> _mTemperatureMap;

    /** 降水確率Map（6時間毎） */
    private Map<String, String> _mPrecipMap;

    /** 天気コードMap（3時間毎） */
    private Map<String, String> _mWeatherCode3HourMap;

    /** 天気詳細Map（3時間毎） */
    private Map<String, String> _mWeatherTelop3HourMap;

    /** 温度Map（3時間毎） */
    private Map<String, String> _mTemperature3HourMap;

    /** 降水確率Map（3時間毎） */
    private Map<String, String> _mPrecip3HourMap;

    /**
     * 登録地点DBのポイントIDを返します.
     *
     * @return 登録地点DBのポイントID
     */
    public int getRegisteredPointId() {
        // Reads 0 when never set, so 0 cannot be told apart from an unassigned point ID.
        return _mRegisteredPointId;
    }

    /**
     * 登録地点DBのポイントIDを設定します.
     *
     * @param registeredPointId 登録地点DBのポイントID
     */
    public void setRegisteredPointId ( int registeredPointId ) {
        this._mRegisteredPointId = registeredPointId;
    }

    /**
     * ウィジェットIDを返します.
     *
     * @return ウィジェットID
     */
    public int getWidgetId() {
        // Same 0 default as the point ID; no check that it names an existing widget.
        return _mWidgetId;
    }

    /**
     * ウィジェットIDを設定します.
     *
     * @param widgetId ウィジェットID
     */
    public void setWidgetId ( int widgetId ) {
        this._mWidgetId = widgetId;
    }

    /**
     * JIS_CODEを返します.
     *
     * @return JIS_CODE
     */
    public int getJisCode() {
        return _mJisCode;
    }

    /**
     * JIS_CODEを設定します.
     *
     * @param jisCode JIS_CODE
     */
    public void setJisCode ( int jisCode ) {
        this._mJisCode = jisCode;
    }

    /**
     * エリア名を返します.
     *
     * @return エリア名
     */
    public String getAreaName() {
        // Returns AppPrefs.decode of the stored value, not the raw value given to setAreaName; no
        // accessor exposes the raw form.
        return AppPrefs.decode(_mAreaName);
    }

    /**
     * エリア名を設定します.
     *
     * @param areaName エリア名
     */
    public void setAreaName ( String areaName ) {
        // Stored unchanged. Decoding happens only on read, so the value passed in and the value
        // returned may differ.
        this._mAreaName = areaName;
    }

    /**
     * 逆Geocodeから取得した住所を返します.
     *
     * @return 逆Geocodeから取得した住所
     */
    public String getAddress() {
        return _mAddress;
    }

    /**
     * 逆Geocodeから取得した住所を設定します.
     *
     * @param address 逆Geocodeから取得した住所
     */
    public void setAddress ( String address ) {
        this._mAddress = address;
    }

    /**
     * 場所検索で追加された地点かどうかを返します.
     *
     * @return 場所検索で追加された地点か否か
     */
    public boolean isSearchArea() {
        // Reads false unless setIsSearchArea(true) is called.
        return _mIsSearchArea;
    }

    /**
     * 場所検索で追加された地点かどうかを設定します.
     *
     * @param isSearchArea 場所検索で追加された地点か否か
     */
    public void setIsSearchArea ( boolean isSearchArea ) {
        // Named setIsSearchArea, so JavaBeans introspection does not pair it with isSearchArea.
        this._mIsSearchArea = isSearchArea;
    }

    /**
     * 緯度を返します.
     *
     * @return 緯度
     */
    public String getLatitude() {
        // Latitude is a String that is never parsed or range-checked here; null until set.
        return _mLatitude;
    }

    /**
     * 緯度を設定します.
     *
     * @param latitude 緯度
     */
    public void setLatitude ( String latitude ) {
        this._mLatitude = latitude;
    }

    /**
     * 経度を返します.
     *
     * @return 経度
     */
    public String getLongitude() {
        // Longitude is stored the same way as latitude, as an unparsed String.
        return _mLongitude;
    }

    /**
     * 経度を設定します.
     *
     * @param longitude 経度
     */
    public void setLongitude ( String longitude ) {
        this._mLongitude = longitude;
    }

    /**
     * 並び順を返します.
     *
     * @return 並び順
     */
    public int getViewSort() {
        // Plain int with no uniqueness or range check, so several beans may share a sort value.
        return _mViewSort;
    }

    /**
     * 並び順を設定します.
     *
     * @param viewSort 並び順
     */
    public void setViewSort ( int viewSort ) {
        this._mViewSort = viewSort;
    }

    /**
     * 予報のみを表示フラグを返します.
     *
     * @return 予報のみを表示フラグ
     */
    public boolean isDefaultShowPoint() {
        // Reads false by default. Each boolean setter in this bean uses the setIsX form, which
        // does not pair with isX under JavaBeans naming.
        return _mIsDefaultShowPoint;
    }

    /**
     * 予報のみを表示フラグを設定します.
     *
     * @param isDefaultShowPoint 予報のみを表示フラグ
     */
    public void setIsDefaultShowPoint ( boolean isDefaultShowPoint ) {
        this._mIsDefaultShowPoint = isDefaultShowPoint;
    }

    /**
     * 更新通知フラグを返します.
     *
     * @return 更新通知フラグ
     */
    public boolean isNotification() {
        return _mIsNotification;
    }

    /**
     * 更新通知フラグを設定します.
     *
     * @param isNotification 更新通知フラグ
     */
    public void setIsNotification ( boolean isNotification ) {
        this._mIsNotification = isNotification;
    }

    /**
     * 自動更新フラグを返します.
     *
     * @return 自動更新フラグ
     */
    public boolean isTransition() {
        return _mIsTransition;
    }

    /**
     * 自動更新フラグを設定します.
     *
     * @param isTransition 自動更新フラグ
     */
    public void setIsTransition ( boolean isTransition ) {
        this._mIsTransition = isTransition;
    }

    /**
     * Yフラグ(申込制か否か)を返します.
     *
     * @return Yフラグ
     */
    public boolean isYFlg() {
        // Reads false by default.
        return _mIsYFlg;
    }

    /**
     * Yフラグ(申込制か否か)を設定します.
     *
     * @param isYFlg Yフラグ
     */
    public void setIsYFlg ( boolean isYFlg ) {
        this._mIsYFlg = isYFlg;
    }

    /**
     * 地域コードを返します.
     *
     * @return 地域コード
     */
    public int getLeisureCode() {
        // Reads 0 when unset.
        return _mLeisureCode;
    }

    /**
     * 地域コードを設定します.
     *
     * @param leisureCode 地域コード
     */
    public void setLeisureCode ( int leisureCode ) {
        this._mLeisureCode = leisureCode;
    }

    /**
     * ウィジェットタイプを返します.
     *
     * @return ウィジェットタイプ
     */
    public int getWidgetType() {
        // Type and design are separate ints with no cross-check between them.
        return _mWidgetType;
    }

    /**
     * ウィジェットタイプを設定します.
     *
     * @param widgetType ウィジェットタイプ
     */
    public void setWidgetType ( int widgetType ) {
        this._mWidgetType = widgetType;
    }

    /**
     * ウィジェットデザインを返します.
     *
     * @return ウィジェットデザイン
     */
    public int getWidgetDesign() {
        return _mWidgetDesign;
    }

    /**
     * ウィジェットデザインを設定します.
     *
     * @param widgetDesign ウィジェットデザイン
     */
    public void setWidgetDesign ( int widgetDesign ) {
        this._mWidgetDesign = widgetDesign;
    }

    /**
     * 日付を返します.
     *
     * @return 日付
     */
    public String getForecastDate() {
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
     * 天気コードを返します.
     *
     * @return 天気コード
     */
    public int getWeatherCode() {
        // Reads 0 when unset, the same ambiguity as in WeatherForecastBean.
        return _mWeatherCode;
    }

    /**
     * 祝日フラグを返します.
     *
     * @return 祝日フラグ
     */
    public boolean isNationalHoliday() {
        return _mIsNationalHoliday;
    }

    /**
     * 祝日フラグを設定します.
     *
     * @param nationalHoliday 祝日フラグ
     */
    public void setIsNationalHoliday ( boolean nationalHoliday ) {
        this._mIsNationalHoliday = nationalHoliday;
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
     * 最低気温を返します.
     *
     * @return 最低気温
     */
    public int getMinTemperature() {
        // Reads 0 when unset; nothing checks it against the maximum.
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
     * 最高気温を返します.
     *
     * @return 最高気温
     */
    public int getMaxTemperature() {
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
     * 降水確率[日中]を返します.
     *
     * @return 降水確率[日中]
     */
    public int getPrecip() {
        // 0 means either unset or 0%; the per-slot values are set separately.
        return _mPrecip;
    }

    /**
     * 降水確率を設定します.
     *
     * @param precip 降水確率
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
     * 天気コード（6時間毎）を返します.
     *
     * @return 天気コード（6時間毎）
     */
    public Map<String, String> getWeatherCodeMap() {
        // Returns the stored map itself, not a copy; caller edits change this bean. Null until
        // set.
        return _mWeatherCodeMap;
    }

    /**
     * 天気コード（6時間毎）を設定します.
     *
     * @param weatherCodeMap 天気コード（6時間毎）
     */
    public void setWeatherCodeMap ( Map<String, String> weatherCodeMap ) {
        // Keeps the caller's reference rather than a copy.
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
     * 降水確率（6時間毎）を返します.
     *
     * @return 降水確率（6時間毎）
     */
    public Map<String, String> getPrecipPercentMap() {
        // Reads _mPrecipMap. The accessor is named like WeatherForecastBean's getPrecipPercentMap,
        // while the field name drops "Percent".
        return _mPrecipMap;
    }

    /**
     * 降水確率（6時間毎）を設定します.
     *
     * @param precipMap 降水確率（6時間毎）
     */
    public void setPrecipPercentMap ( Map<String, String> precipMap ) {
        // Stores into _mPrecipMap by reference.
        this._mPrecipMap = precipMap;
    }

    /**
     * 天気コード（3時間毎）を返します.
     *
     * @return 天気コード（3時間毎）
     */
    public Map<String, String> getWeatherCode3HourMap() {
        return _mWeatherCode3HourMap;
    }

    /**
     * 天気コード（3時間毎）を設定します.
     *
     * @param weatherCodeMap 天気コード（3時間毎）
     */
    public void setWeatherCode3HourMap ( Map<String, String> weatherCodeMap ) {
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
     * 降水確率（3時間毎）を返します.
     *
     * @return 降水確率（3時間毎）
     */
    public Map<String, String> getPrecipPercent3HourMap() {
        // Reads _mPrecip3HourMap under the PrecipPercent3Hour accessor name.
        return _mPrecip3HourMap;
    }

    /**
     * 降水確率（3時間毎）を設定します.
     *
     * @param precipMap 降水確率（3時間毎）
     */
    public void setPrecipPercent3HourMap ( Map<String, String> precipMap ) {
        // Stores into _mPrecip3HourMap by reference.
        this._mPrecip3HourMap = precipMap;
    }
}
