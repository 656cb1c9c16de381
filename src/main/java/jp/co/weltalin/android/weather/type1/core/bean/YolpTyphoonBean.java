package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 台風情報.
 *
 */
public class YolpTyphoonBean implements WeatherBean {

    /**
     * 台風観測時間
     */
    private String _mObservationTime;

    /**
     * 基準時刻
     */
    private String _mRefTime;

    /**
     * 台風の番号（初回報からの通し番号）
     */
    private int _mTyphoonNumber;

    /**
     * 台風の（暫定）番号 yyyy + 3桁の台風番号
     */
    private String[] _mForecast5Days;

    /**
     * 3次メッシュコード 0以上7の整数+3桁のゼロ+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁のゼロ＋2桁の地域メッシュコード$
     */
    private String _mBoundingBox3Days;

    /**
     * 5次メッシュコード 0以上7の整数+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁の地域メッシュコード
     */
    private String _mBoundingBox5Days;

    /**
     * 台風の名前
     */
    private String _mName;

    /**
     * 台風の名前（カナ）
     */
    private String _mNameKana;

    /**
     * 台風の規模 以下の文字列のうちの1つ  "大型" "超大型"
     */
    private String _mScale;

    /**
     * 台風の強さ 以下の文字列のうちの1つ  "強い" "非常に強い" "猛烈な"
     */
    private String _mIntensity;

    /**
     * 台風に与えられる暫定地名 以下の文字列のうちの1つ  "日本海" "日本南方海上" "フィリピン海" "フィリピンの東" "日付変更線付近" "小笠原諸島近海"
     */
    private String _mLocation;

    /**
     * 地図座標 [X座標],[Y座標] （全角） 444,129
     */
    private String _mCoordinate;

    /**
     * 緯度
     */
    private Double _mLat;

    /**
     * 経度
     */
    private Double _mLon;

    /**
     * 移動方向を16方位で示す 以下の文字列のうちの1つ "北": 北方向に移動 "北北東"、"北東"、 ... など 以下省略
     */
    private String _mMovingDirection;

    /**
     * 移動速度 （例 "40km/h"）
     */
    private String _mMovingSpeed;

    /**
     * 中心気圧 N / m^2
     */
    private String _mCenterPressure;

    /**
     * 最大風速 m/s
     */
    private String _mMaxWindSpeed;

    /**
     * 最大瞬間風速 m/s
     */
    private String _mInstWindSpeed;

    /**
     * 暴風域の有無を示す 以下の文字列のうちの1つ "あり"、"なし"
     */
    private String _mStormArea;

    /**
     * 強風域の有無を示す 以下の文字列のうちの1つ "あり"、"なし"
     */
    private String _mGaleArea;


    /**
     * 台風観測時間を取得します。
     * @return 台風観測時間
     */
    public String getObservationTime() {
        return _mObservationTime;
    }

    /**
     * 台風観測時間を設定します。
     * @param observationTime 台風観測時間
     */
    public void setObservationTime(String observationTime) {
        _mObservationTime = observationTime;
    }

    /**
     * 基準時刻を取得します。
     * @return 基準時刻
     */
    public String getRefTime() {
        return _mRefTime;
    }

    /**
     * 基準時刻を設定します。
     * @param refTime 基準時刻
     */
    public void setRefTime(String refTime) {
        _mRefTime = refTime;
    }

    /**
     * 台風の番号（初回報からの通し番号）を取得します。
     * @return 台風の番号（初回報からの通し番号）
     */
    public int getTyphoonNumber() {
        // The typhoon number is a primitive int, so an unset bean returns 0.
        return _mTyphoonNumber;
    }

    /**
     * 台風の番号（初回報からの通し番号）を設定します。
     * @param typhoonNumber 台風の番号（初回報からの通し番号）
     */
    public void setTyphoonNumber(int typhoonNumber) {
        _mTyphoonNumber = typhoonNumber;
    }

    /**
     * 台風の（暫定）番号 yyyy + 3桁の台風番号を取得します。
     * @return 台風の（暫定）番号 yyyy + 3桁の台風番号
     */
    public String[] getForecast5Days() {
        // Returns the stored array itself, not a copy, so changing an element changes this bean
        // too; it is null until set.
        return _mForecast5Days;
    }

    /**
     * 台風の（暫定）番号 yyyy + 3桁の台風番号を設定します。
     * @param forecast5Days 台風の（暫定）番号 yyyy + 3桁+台風番号
     */
    public void setForecast5Days(String[] forecast5Days) {
        // Stores the caller's array by reference; later changes the caller makes to it show up
        // here.
        _mForecast5Days = forecast5Days;
    }

    /**
     * 3次メッシュコードを取得します。
     * @return 3次メッシュコード
     */
    public String getBoundingBox3Days() {
        return _mBoundingBox3Days;
    }

    /**
     * 3次メッシュコードを設定します。
     * @param boundingBox3Days 3次メッシュコード
     */
    public void setBoundingBox3Days(String boundingBox3Days) {
        _mBoundingBox3Days = boundingBox3Days;
    }

    /**
     * 5次メッシュコードを取得します。
     * @return 5次メッシュコード
     */
    public String getBoundingBox5Days() {
        return _mBoundingBox5Days;
    }



    /**
     * 5次メッシュコードを設定します。
     * @param boundingBox5Days 5次メッシュコード
     */
    public void setBoundingBox5Days(String boundingBox5Days) {
        _mBoundingBox5Days = boundingBox5Days;
    }

    /**
     * 台風の名前を取得します。
     * @return 台風の名前
     */
    public String getName() {
        return _mName;
    }

    /**
     * 台風の名前を設定します。
     * @param name 台風の名前
     */
    public void setName(String name) {
        _mName = name;
    }

    /**
     * 台風の名前（カナ）を取得します。
     * @return 台風の名前（カナ）
     */
    public String getNameKana() {
        return _mNameKana;
    }

    /**
     * 台風の名前（カナ）を設定します。
     * @param nameKana 台風の名前（カナ）
     */
    public void setNameKana(String nameKana) {
        _mNameKana = nameKana;
    }

    /**
     * 台風の規模を取得します。
     * @return 台風の規模
     */
    public String getScale() {
        // Scale and intensity are plain strings drawn from the fixed Japanese values in the field
        // comments; matching them is exact text comparison.
        return _mScale;
    }

    /**
     * 台風の規模を設定します。
     * @param scale 台風の規模
     */
    public void setScale(String scale) {
        _mScale = scale;
    }

    /**
     * 台風の強さを取得します。
     * @return 台風の強さ
     */
    public String getIntensity() {
        return _mIntensity;
    }

    /**
     * 台風の強さを設定します。
     * @param intensity 台風の強さ
     */
    public void setIntensity(String intensity) {
        _mIntensity = intensity;
    }

    /**
     * 台風に与えられる暫定地名を取得します。
     * @return 台風に与えられる暫定地名
     */
    public String getLocation() {
        return _mLocation;
    }

    /**
     * 台風に与えられる暫定地名を設定します。
     * @param location 台風に与えられる暫定地名
     */
    public void setLocation(String location) {
        _mLocation = location;
    }

    /**
     * 地図座標を取得します。
     * @return 地図座標
     */
    public String getCoordinate() {
        return _mCoordinate;
    }

    /**
     * 地図座標を設定します。
     * @param coordinate 地図座標
     */
    public void setCoordinate(String coordinate) {
        _mCoordinate = coordinate;
    }

    /**
     * 緯度を取得します。
     * @return 緯度
     */
    public Double getLat() {
        // Latitude is a boxed Double, so it may be null; assigning it to a primitive double while
        // null throws NullPointerException.
        return _mLat;
    }

    /**
     * 緯度を設定します。
     * @param lat 緯度
     */
    public void setLat(Double lat) {
        _mLat = lat;
    }

    /**
     * 経度を取得します。
     * @return 経度
     */
    public Double getLon() {
        // Longitude is a boxed Double with the same rule: check for null before unboxing.
        return _mLon;
    }

    /**
     * 経度を設定します。
     * @param lon 経度
     */
    public void setLon(Double lon) {
        _mLon = lon;
    }

    /**
     * 移動方向を16方位で示すを取得します。
     * @return 移動方向を16方位で示す
     */
    public String getMovingDirection() {
        return _mMovingDirection;
    }

    /**
     * 移動方向を16方位で示すを設定します。
     * @param movingDirection 移動方向を16方位で示す
     */
    public void setMovingDirection(String movingDirection) {
        _mMovingDirection = movingDirection;
    }

    /**
     * 移動速度を取得します。
     * @return 移動速度
     */
    public String getMovingSpeed() {
        // The speed string carries its unit, as in "40km/h", so the unit must be stripped before
        // parsing it as a number.
        return _mMovingSpeed;
    }

    /**
     * 移動速度を設定します。
     * @param movingSpeed 移動速度
     */
    public void setMovingSpeed(String movingSpeed) {
        _mMovingSpeed = movingSpeed;
    }

    /**
     * 中心気圧を取得します。
     * @return 中心気圧
     */
    public String getCenterPressure() {
        // Pressure and both wind speeds are kept as Strings, so no unit conversion or numeric
        // check happens here.
        return _mCenterPressure;
    }

    /**
     * 中心気圧を設定します。
     * @param centerPressure 中心気圧
     */
    public void setCenterPressure(String centerPressure) {
        _mCenterPressure = centerPressure;
    }

    /**
     * 最大風速を取得します。
     * @return 最大風速
     */
    public String getMaxWindSpeed() {
        return _mMaxWindSpeed;
    }

    /**
     * 最大風速を設定します。
     * @param maxWindSpeed 最大風速
     */
    public void setMaxWindSpeed(String maxWindSpeed) {
        _mMaxWindSpeed = maxWindSpeed;
    }

    /**
     * 最大瞬間風速を取得します。
     * @return 最大瞬間風速
     */
    public String getInstWindSpeed() {
        return _mInstWindSpeed;
    }

    /**
     * 最大瞬間風速を設定します。
     * @param instWindSpeed 最大瞬間風速
     */
    public void setInstWindSpeed(String instWindSpeed) {
        _mInstWindSpeed = instWindSpeed;
    }

    /**
     * 暴風域の有無を示すを取得します。
     * @return 暴風域の有無を示す
     */
    public String getStormArea() {
        // The storm-area value is the text "あり" or "なし", not a boolean; compare it with equals
        // rather than treating any non-null value as true.
        return _mStormArea;
    }

    /**
     * 暴風域の有無を示すを設定します。
     * @param stormArea 暴風域の有無を示す
     */
    public void setStormArea(String stormArea) {
        _mStormArea = stormArea;
    }

    /**
     * 強風域の有無を示すを取得します。
     * @return 強風域の有無を示す
     */
    public String getGaleArea() {
        // The gale-area value uses the same "あり" or "なし" text as the storm area.
        return _mGaleArea;
    }

    /**
     * 強風域の有無を示すを設定します。
     * @param galeArea 強風域の有無を示す
     */
    public void setGaleArea(String galeArea) {
        _mGaleArea = galeArea;
    }
}
