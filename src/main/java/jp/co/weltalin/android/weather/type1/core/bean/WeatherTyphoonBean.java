package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 台風の情報を保持するBeanクラスです。
 *
 */
public class WeatherTyphoonBean implements WeatherBean {

    /** SerialVersion */
    private static final long serialVersionUID = 7788630102816671616L;

    /** 基準日時 */
    private String _mRefDatetime;

    /** 台風番号(先頭2ケタ) */
    private String _mTyphoonNumber;

    /** 台風番号(後ろ2ケタ) */
    private int _mDisplayTyphoonNumber;

    /** 台風名 */
    private String _mTyphoonName;

    /** 観測日時 */
    private String _mObservationTime;

    /** 台風モード */
    private int _mTyphoonMode;

    /** 台風階級 */
    private String _mTyphoonScale;

    /** 台風強度 */
    private String _mTyphoonIntensity;

    /** 台風存在地(地域名) */
    private String _mTyphoonLocation;

    /** 緯度 */
    private String _mTyphoonLat;

    /** 経度 */
    private String _mTyphoonLon;

    /** 中心気圧 */
    private int _mCenterPressure;

    /** 中心気圧の単位 */
    private String _mCenterPressureUnit;

    /** 最大風速 */
    private String _mMaxWindSpeed;

    /** 最大瞬間風速 */
    private int _mInstWindSpeed;

    /** 最大瞬間風速の単位 */
    private String _mInstWindSpeedUnit;

    /** 移動方向 */
    private String _mMovingDirection;

    /** 移動速度(数値) */
    private int _mMovingSpeed;

    /** 移動速度(単位) */
    private String _mMovingSpeedUnit;

    /** 暴風域(広域) */
    private String _mStormWideArea;

    /** 暴風域(狭域) */
    private String _mStormNarrowArea;

    /** 強風域(広域) */
    private String _mGaleWideArea;

    /** 強風域(狭域) */
    private String _mGaleNarrowArea;

    /** 台風概況 */
    private String _mGaikyo;

    /** 画像URL */
    private String _mImgUrl;

    /**
     * 台風基準日時を取得します。
     * @return 台風基準日時
     */
    public String getRefDatetime() {
        // Stored as text exactly as given; null until set.
        return _mRefDatetime;
    }

    /**
     * 台風基準日時を設定します。
     * @param refDatetime 台風基準日時
     */
    public void setRefDatetime(String refDatetime) {
        _mRefDatetime = refDatetime;
    }

    /**
     * 台風番号(先頭2ケタ)を取得します。
     * @return 台風番号
     */
    public String getTyphoonNumber() {
        // A String, so a number such as "05" keeps its leading zero.
        return _mTyphoonNumber;
    }

    /**
     * 台風番号(先頭2ケタ)を設定します。
     * @param typhoonNumber 台風番号
     */
    public void setTyphoonNumber(String typhoonNumber) {
        _mTyphoonNumber = typhoonNumber;
    }

    /**
     * 台風番号(後ろ2ケタ)を取得します。
     * @return 台風番号
     */
    public int getDisplayTyphoonNumber() {
        // Held as an int, so a value received as "05" is stored as 5. When two digits are shown,
        // pad it, e.g. String.format("%02d", 5) gives "05".
        return _mDisplayTyphoonNumber;
    }

    /**
     * 台風番号(後ろ2ケタ)を設定します。
     * @param displayTyphoonNumber 台風番号
     */
    public void setDisplayTyphoonNumber(int displayTyphoonNumber) {
        this._mDisplayTyphoonNumber = displayTyphoonNumber;
    }

    /**
     * 台風名を取得します。
     * @return 台風名
     */
    public String getTyphoonName() {
        return _mTyphoonName;
    }

    /**
     * 台風名を設定します。
     * @param typhoonName 台風名
     */
    public void setTyphoonName(String typhoonName) {
        _mTyphoonName = typhoonName;
    }

    /**
     * 観測日時を取得します。
     * @return 観測日時
     */
    public String getObservationTime() {
        return _mObservationTime;
    }

    /**
     * 観測日時を設定します。
     * @param observationTime 観測日時
     */
    public void setObservationTime(String observationTime) {
        _mObservationTime = observationTime;
    }

    /**
     * 台風モードを取得します。
     * @return 台風モード
     */
    public int getTyphoonMode() {
        // Returns 0 until setTyphoonMode is called; this class gives no meaning to particular
        // values.
        return _mTyphoonMode;
    }

    /**
     * 台風モードを設定します。
     * @param typhoonMode 台風モード
     */
    public void setTyphoonMode(int typhoonMode) {
        _mTyphoonMode = typhoonMode;
    }

    /**
     * 台風階級を取得します。
     * @return 台風階級
     */
    public String getTyphoonScale() {
        return _mTyphoonScale;
    }

    /**
     * 台風階級を設定します。
     * @param typhoonScale 台風階級
     */
    public void setTyphoonScale(String typhoonScale) {
        _mTyphoonScale = typhoonScale;
    }

    /**
     * 台風強度を取得します。
     * @return 台風強度
     */
    public String getTyphoonIntensity() {
        return _mTyphoonIntensity;
    }

    /**
     * 台風強度を設定します。
     * @param typhoonIntensity 台風強度
     */
    public void setTyphoonIntensity(String typhoonIntensity) {
        _mTyphoonIntensity = typhoonIntensity;
    }

    /**
     * 台風存在地(地域名)を取得します。
     * @return 台風存在地
     */
    public String getTyphoonLocation() {
        return _mTyphoonLocation;
    }

    /**
     * 台風存在地(地域名)を設定します。
     * @param typhoonLocation 台風存在地
     */
    public void setTyphoonLocation(String typhoonLocation) {
        _mTyphoonLocation = typhoonLocation;
    }

    /**
     * 緯度を取得します。
     * @return 緯度
     */
    public String getTyphoonLat() {
        // Latitude and longitude are kept as text; callers parse them before numeric use.
        return _mTyphoonLat;
    }

    /**
     * 緯度を設定します。
     * @param typhoonLat 緯度
     */
    public void setTyphoonLat(String typhoonLat) {
        _mTyphoonLat = typhoonLat;
    }

    /**
     * 経度を取得します。
     * @return 経度
     */
    public String getTyphoonLon() {
        return _mTyphoonLon;
    }

    /**
     * 経度を設定します。
     * @param typhoonLon 経度
     */
    public void setTyphoonLon(String typhoonLon) {
        _mTyphoonLon = typhoonLon;
    }

    /**
     * 中心気圧を取得します。
     * @return 中心気圧
     */
    public int getCenterPressure() {
        // The number and its unit are set by separate calls. The setter does no conversion, so
        // changing the value's unit means also changing getCenterPressureUnit.
        return _mCenterPressure;
    }

    /**
     * 中心気圧を設定します。
     * @param centerPressure 中心気圧
     */
    public void setCenterPressure(int centerPressure) {
        _mCenterPressure = centerPressure;
    }

    /**
     * 中心気圧の単位を取得します。
     * @return 中心気圧の単位
     */
    public String getCenterPressureUnit() {
        return _mCenterPressureUnit;
    }

    /**
     * 中心気圧の単位を設定します。
     * @param centerPressureUnit 中心気圧の単位
     */
    public void setCenterPressureUnit(String centerPressureUnit) {
        _mCenterPressureUnit = centerPressureUnit;
    }

    /**
     * 台風の最大風速を取得します。
     * @return 台風の最大風速
     */
    public String getMaxWindSpeed() {
        // A String, unlike the int instantaneous wind speed, and there is no matching unit field.
        // Arithmetic needs parsing first.
        return _mMaxWindSpeed;
    }

    /**
     * 台風の最大風速を設定します。
     * @param maxWindSpeed 最大風速
     */
    public void setMaxWindSpeed(String maxWindSpeed) {
        _mMaxWindSpeed = maxWindSpeed;
    }

    /**
     * 台風の最大瞬間風速を取得します。
     * @return 台風の最大瞬間風速
     */
    public int getInstWindSpeed() {
        // An int with its unit held apart in _mInstWindSpeedUnit; both must be set together.
        return _mInstWindSpeed;
    }

    /**
     * 台風の最大瞬間風速を設定します。
     * @param instWindSpeed 最大瞬間風速
     */
    public void setInstWindSpeed(int instWindSpeed) {
        _mInstWindSpeed = instWindSpeed;
    }

    /**
     * 台風の最大瞬間風速の単位を取得します。
     * @return 台風の最大瞬間風速の単位
     */
    public String getInstWindSpeedUnit() {
        return _mInstWindSpeedUnit;
    }

    /**
     * 台風の最大瞬間風速の単位を設定します。
     * @param instWindSpeedUnit 台風の最大瞬間風速の単位
     */
    public void setInstWindSpeedUnit(String instWindSpeedUnit) {
        _mInstWindSpeedUnit = instWindSpeedUnit;
    }

    /**
     * 台風の移動方向を取得します。
     * @return 台風の移動方向
     */
    public String getMovingDirection() {
        return _mMovingDirection;
    }

    /**
     * 台風の移動方向を設定します。
     * @param movingDirection 台風の移動方向
     */
    public void setMovingDirection(String movingDirection) {
        _mMovingDirection = movingDirection;
    }

    /**
     * 台風の移動速度を取得します。
     * @return 台風の移動速度
     */
    public int getMovingSpeed() {
        // An int paired with _mMovingSpeedUnit; this class never converts between units.
        return _mMovingSpeed;
    }

    /**
     * 台風の移動速度を設定します。
     * @param movingSpeed 台風の移動速度
     */
    public void setMovingSpeed(int movingSpeed) {
        _mMovingSpeed = movingSpeed;
    }

    /**
     * 台風の移動速度の単位を取得します。
     * @return 台風の移動速度の単位
     */
    public String getMovingSpeedUnit() {
        return _mMovingSpeedUnit;
    }

    /**
     * 台風の移動速度の単位を設定します。
     * @param movingSpeedUnit 台風の移動速度の単位
     */
    public void setMovingSpeedUnit(String movingSpeedUnit) {
        _mMovingSpeedUnit = movingSpeedUnit;
    }

    /**
     * 台風の暴風域(広域)を取得します。
     * @return 台風の暴風域(広域)
     */
    public String getStormWideArea() {
        // The storm and gale areas are four separate text fields with no parsing; one can be set
        // while the others stay null.
        return _mStormWideArea;
    }

    /**
     * 台風の暴風域(広域)を設定します。
     * @param stormWideArea 台風の暴風域(広域)
     */
    public void setStormWideArea(String stormWideArea) {
        _mStormWideArea = stormWideArea;
    }

    /**
     * 台風の暴風域(狭域)を取得します。
     * @return 台風の暴風域(狭域)
     */
    public String getStormNarrowArea() {
        return _mStormNarrowArea;
    }

    /**
     * 台風の暴風域(狭域)を設定します。
     * @param stormNarrowArea 台風の暴風域(狭域)
     */
    public void setStormNarrowArea(String stormNarrowArea) {
        _mStormNarrowArea = stormNarrowArea;
    }

    /**
     * 台風の強風域(広域)を取得します。
     * @return 台風の強風域(広域)
     */
    public String getGaleWideArea() {
        return _mGaleWideArea;
    }

    /**
     * 台風の強風域(広域)を設定します。
     * @param galeWideArea 台風の強風域(広域)
     */
    public void setGaleWideArea(String galeWideArea) {
        _mGaleWideArea = galeWideArea;
    }

    /**
     * 台風の強風域(狭域)を取得します。
     * @return 台風の強風域(狭域)
     */
    public String getGaleNarrowArea() {
        return _mGaleNarrowArea;
    }

    /**
     * 台風の強風域(狭域)を設定します。
     * @param galeNarrowArea 台風の強風域(狭域)
     */
    public void setGaleNarrowArea(String galeNarrowArea) {
        _mGaleNarrowArea = galeNarrowArea;
    }

    /**
     * 台風の概況を取得します。
     * @return 台風の概況
     */
    public String getGaikyo() {
        return _mGaikyo;
    }

    /**
     * 台風の概況を設定します。
     * @param gaikyo 概況
     */
    public void setGaikyo(String gaikyo) {
        _mGaikyo = gaikyo;
    }

    /**
     * 台風画像のURLを取得します。
     * @return 台風の画像
     */
    public String getImgUrl() {
        // Stored as given, with no check of its form; null until set.
        return _mImgUrl;
    }

    /**
     * 台風画像のURLを設定します。
     * @param imgUrl 台風画像
     */
    public void setImgUrl(String imgUrl) {
        _mImgUrl = imgUrl;
    }
}
