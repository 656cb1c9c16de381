package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 津波の情報を保持するBeanクラスです。
 *
 */
public class WeatherTsunamiBean implements WeatherBean {

    /** SerialVersion */
    private static final long serialVersionUID = 4362204192836193684L;

    /** 基準日時 */
    private String _mRefDatetime;

    /** フラグ：大津波警報 */
    private boolean _mIsMajorTsunamiWarning;

    /** フラグ：津波警報 */
    private boolean _mIsTsunamiWarning;

    /** フラグ：津波注意報 */
    private boolean _mIsTsunamiAdvisory;

    /** 大地震で発生する最大津波レベル */
    private String _mMaxLevel;

    /** 地震発生日時 */
    private String _mEarthquakeTime;

    /** 大地震コード */
    private String _mEarthquakeEventCode;

    /** 震源地点コード */
    private int _mEpicenterCode;

    /** 震源地名 */
    private String _mEpicenterName;

    /** 震源場所 */
    private String _mEpicenterLocation;

    /** 震源地の緯度 */
    private String _mEpicenterLat;

    /** 震源地の経度 */
    private String _mEpicenterLon;

    /** 震源地の深さ */
    private int _mEpicenterDepth;

    /** 震源地の深さの単位 */
    private String _mEpicenterDepthUnit;

    /** マグニチュード */
    private String _mEpicenterMagnitude;

    /** ヘッドライン */
    private String _mHeadline;

    /** 補足説明 */
    private String _mNote;

    /** 津波到達地点のレベルコード */
    private String _mTsunamiLevelCode;

    /** 津波到達地点のレベル名 */
    private String _mTsunamiLevelName;

    /** 津波到達地域コード */
    private int _mTsunamiPointCode;

    /** 津波到達地域名 */
    private String _mTsunamiPointName;

    /** 津波到達地域到達時刻 */
    private String _mTsunamiPointArrivalTime;

    /** 津波到達地域到達条件 */
    private String _mTsunamiPointCondition;

    /** 津波到達地域高さ */
    private String _mTsunamiPointHeight;

    /** 画像URL */
    private String _mImgUrl;

    /**
     * 基準日時を取得します。
     * @return 基準日時
     */
    public String getRefDatetime() {
        // Stored as text exactly as given; no date parsing here.
        return _mRefDatetime;
    }

    /**
     * 基準日時を設定します。
     * @param refDatetime 基準日時
     */
    public void setRefDatetime(String refDatetime) {
        _mRefDatetime = refDatetime;
    }

    /**
     * 大地震で発生する最大津波レベルを取得します。
     * @return 大地震で発生する最大津波レベル
     */
    public String getMaxLevel() {
        return _mMaxLevel;
    }

    /**
     * 大地震で発生する最大津波レベルを設定します。
     * @param maxLevel 大地震で発生する最大津波レベル
     */
    public void setMaxLevel(String maxLevel) {
        _mMaxLevel = maxLevel;
    }

    /**
     * 地震発生日時を取得します。
     * @return 地震発生日時
     */
    public String getEarthquakeTime() {
        return _mEarthquakeTime;
    }

    /**
     * 地震発生日時を設定します。
     * @param earthquakeTime 地震発生日時
     */
    public void setEarthquakeTime(String earthquakeTime) {
        _mEarthquakeTime = earthquakeTime;
    }

    /**
     * 大地震コードを取得します。
     * @return 大地震コード
     */
    public String getEarthquakeEventCode() {
        return _mEarthquakeEventCode;
    }

    /**
     * 大地震コードを設定します。
     * @param earthquakeEventCode 大地震コード
     */
    public void setEarthquakeEventCode(String earthquakeEventCode) {
        _mEarthquakeEventCode = earthquakeEventCode;
    }

    /**
     * 震源地点コードを取得します。
     * @return 震源地点コード
     */
    public int getEpicenterCode() {
        // Returns 0 until set, as do the other int codes in this class.
        return _mEpicenterCode;
    }

    /**
     * 震源地点コードを設定します。
     * @param epicenterCode 震源地点コード
     */
    public void setEpicenterCode(int epicenterCode) {
        _mEpicenterCode = epicenterCode;
    }

    /**
     * 震源地名を取得します。
     * @return 震源地名
     */
    public String getEpicenterName() {
        return _mEpicenterName;
    }

    /**
     * 震源地名を設定します。
     * @param epicenterName 震源地名
     */
    public void setEpicenterName(String epicenterName) {
        _mEpicenterName = epicenterName;
    }

    /**
     * 震源場所を取得します。
     * @return 震源場所
     */
    public String getEpicenterLocation() {
        return _mEpicenterLocation;
    }

    /**
     * 震源場所を設定します。
     * @param epicenterLocation 震源場所
     */
    public void setEpicenterLocation(String epicenterLocation) {
        _mEpicenterLocation = epicenterLocation;
    }

    /**
     * 震源地の緯度を取得します。
     * @return 震源地の緯度
     */
    public String getEpicenterLat() {
        // Latitude and longitude are text and are not checked for range here.
        return _mEpicenterLat;
    }

    /**
     * 震源地の緯度を設定します。
     * @param epicenterLat 震源地の緯度
     */
    public void setEpicenterLat(String epicenterLat) {
        _mEpicenterLat = epicenterLat;
    }

    /**
     * 震源地の経度を取得します。
     * @return 震源地の経度
     */
    public String getEpicenterLon() {
        return _mEpicenterLon;
    }

    /**
     * 震源地の経度を設定します。
     * @param epicenterLon 震源地の経度
     */
    public void setEpicenterLon(String epicenterLon) {
        _mEpicenterLon = epicenterLon;
    }

    /**
     * 震源地の深さを取得します。
     * @return 震源地の深さ
     */
    public int getEpicenterDepth() {
        // An int with its unit in _mEpicenterDepthUnit. The setter does no conversion, so the
        // value and unit are set as a pair.
        return _mEpicenterDepth;
    }

    /**
     * 震源地の深さを設定します。
     * @param epicenterDepth 震源地の深さ
     */
    public void setEpicenterDepth(int epicenterDepth) {
        _mEpicenterDepth = epicenterDepth;
    }

    /**
     * 震源地の深さの単位を取得します。
     * @return 震源地の深さの単位
     */
    public String getEpicenterDepthUnit() {
        return _mEpicenterDepthUnit;
    }

    /**
     * 震源地の深さの単位を設定します。
     * @param epicenterDepthUnit 震源地の深さの単位
     */
    public void setEpicenterDepthUnit(String epicenterDepthUnit) {
        _mEpicenterDepthUnit = epicenterDepthUnit;
    }

    /**
     * マグニチュードを取得します。
     * @return マグニチュード
     */
    public String getEpicenterMagnitude() {
        // Kept as text exactly as received, e.g. "7.0" keeps its decimal digit.
        return _mEpicenterMagnitude;
    }

    /**
     * マグニチュードを設定します。
     * @param epicenterMagnitude マグニチュード
     */
    public void setEpicenterMagnitude(String epicenterMagnitude) {
        _mEpicenterMagnitude = epicenterMagnitude;
    }

    /**
     * ヘッドラインを取得します。
     * @return ヘッドライン
     */
    public String getHeadline() {
        return _mHeadline;
    }

    /**
     * ヘッドラインを設定します。
     * @param headline ヘッドライン
     */
    public void setHeadline(String headline) {
        _mHeadline = headline;
    }

    /**
     * 補足説明を取得します。
     * @return 補足説明
     */
    public String getNote() {
        return _mNote;
    }

    /**
     * 補足説明を設定します。
     * @param note 補足説明
     */
    public void setNote(String note) {
        _mNote = note;
    }

    /**
     * 津波到達地点のレベルコードを取得します。
     * @return 津波到達地点のレベルコード
     */
    public String getTsunamiLevelCode() {
        return _mTsunamiLevelCode;
    }

    /**
     * 津波到達地点のレベルコードを設定します。
     * @param tsunamiLevelCode 津波到達地点のレベルコード
     */
    public void setTsunamiLevelCode(String tsunamiLevelCode) {
        _mTsunamiLevelCode = tsunamiLevelCode;
    }

    /**
     * 津波到達地点のレベル名を取得します。
     * @return 津波到達地点のレベル名
     */
    public String getTsunamiLevelName() {
        return _mTsunamiLevelName;
    }

    /**
     * 津波到達地点のレベル名を設定します。
     * @param tsunamiLevelName 津波到達地点のレベル名
     */
    public void setTsunamiLevelName(String tsunamiLevelName) {
        _mTsunamiLevelName = tsunamiLevelName;
    }

    /**
     * 津波到達地域コードを取得します。
     * @return 津波到達地域コード
     */
    public int getTsunamiPointCode() {
        // One bean holds a single arrival area: its code, name, time, condition and height are
        // separate fields set one by one.
        return _mTsunamiPointCode;
    }

    /**
     * 津波到達地域コードを設定します。
     * @param tsunamiPointCode 津波到達地域コード
     */
    public void setTsunamiPointCode(int tsunamiPointCode) {
        _mTsunamiPointCode = tsunamiPointCode;
    }

    /**
     * 津波到達地域名を取得します。
     * @return 津波到達地域名
     */
    public String getTsunamiPointName() {
        return _mTsunamiPointName;
    }

    /**
     * 津波到達地域名を設定します。
     * @param tsunamiPointName 津波到達地域名
     */
    public void setTsunamiPointName(String tsunamiPointName) {
        _mTsunamiPointName = tsunamiPointName;
    }

    /**
     * 津波到達地域到達時刻を取得します。
     * @return 津波到達地域到達時刻
     */
    public String getTsunamiPointArrivalTime() {
        return _mTsunamiPointArrivalTime;
    }

    /**
     * 津波到達地域到達時刻を設定します。
     * @param tsunamiPointArrivalTime 津波到達地域到達時刻
     */
    public void setTsunamiPointArrivalTime(String tsunamiPointArrivalTime) {
        _mTsunamiPointArrivalTime = tsunamiPointArrivalTime;
    }

    /**
     * 津波到達地域到達条件を取得します。
     * @return 津波到達地域到達条件
     */
    public String getTsunamiPointCondition() {
        return _mTsunamiPointCondition;
    }

    /**
     * 津波到達地域到達条件を設定します。
     * @param tsunamiPointCondition 津波到達地域到達条件
     */
    public void setTsunamiPointCondition(String tsunamiPointCondition) {
        _mTsunamiPointCondition = tsunamiPointCondition;
    }

    /**
     * 津波到達地域高さを取得します。
     * @return 津波到達地域高さ
     */
    public String getTsunamiPointHeight() {
        // Height is text, so it is not usable in arithmetic without parsing.
        return _mTsunamiPointHeight;
    }

    /**
     * 津波到達地域高さを設定します。
     * @param tsunamiPointHeight 津波到達地域高さ
     */
    public void setTsunamiPointHeight(String tsunamiPointHeight) {
        _mTsunamiPointHeight = tsunamiPointHeight;
    }

    /**
     * フラグ：大津波警報を取得します。
     * @return フラグ：大津波警報
     */
    public boolean isMajorTsunamiWarning() {
        // The three tsunami flags are independent. Setting one does not clear the others, so any
        // mix, including all false, can be held. Each is false until set.
        return _mIsMajorTsunamiWarning;
    }

    /**
     * フラグ：大津波警報を設定します。
     * @param isMajorTsunamiWarning フラグ：大津波警報
     */
    public void setIsMajorTsunamiWarning(boolean isMajorTsunamiWarning) {
        // Only this flag changes; callers update the warning and advisory flags themselves.
        _mIsMajorTsunamiWarning = isMajorTsunamiWarning;
    }

    /**
     * フラグ：津波警報を取得します。
     * @return フラグ：津波警報
     */
    public boolean isTsunamiWarning() {
        return _mIsTsunamiWarning;
    }

    /**
     * フラグ：津波警報を設定します。
     * @param isTsunamiWarning フラグ：津波警報
     */
    public void setIsTsunamiWarning(boolean isTsunamiWarning) {
        _mIsTsunamiWarning = isTsunamiWarning;
    }

    /**
     * フラグ：津波注意報を取得します。
     * @return フラグ：津波注意報
     */
    public boolean isTsunamiAdvisory() {
        return _mIsTsunamiAdvisory;
    }

    /**
     * フラグ：津波注意報を設定します。
     * @param isTsunamiAdvisory フラグ：津波注意報
     */
    public void setIsTsunamiAdvisory(boolean isTsunamiAdvisory) {
        _mIsTsunamiAdvisory = isTsunamiAdvisory;
    }

    /**
     * 画像URLを取得します。
     * @return 画像URL
     */
    public String getImgUrl() {
        // Stored as given; null until set.
        return _mImgUrl;
    }

    /**
     * 画像URLを設定します。
     * @param url 画像URL
     */
    public void setImgUrl(String url) {
        _mImgUrl = url;
    }
}
