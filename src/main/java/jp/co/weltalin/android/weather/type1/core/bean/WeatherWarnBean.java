package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 気象警報Beanクラスです。
 */
public class WeatherWarnBean implements WeatherBean {

    /**
     * Changing this value makes Java serialization reject data written with the old value.
     */
    private static final long serialVersionUID = 6302511698797982537L;

    /**
     * 市区町村コード
     */
    private String warnAreaCode;

    /**
     * 市区町村名
     */
    private String warnAreaName;

    /**
     * 都道府県コード
     */
    private String prefCode;

    /**
     * 都道府県名
     */
    private String prefName;

    /**
     * 一次細分区域コード（最新サイエンス版）
     */
    private String firstAreaCode;

    /**
     * 一次細分区域名（最新サイエンス版）
     */
    private String firstAreaName;

    /**
     * 二次細分区域コード
     */
    private String secondAreaCode;

    /**
     * 二次細分区域名
     */
    private String secondAreaName;

    /**
     * 概況
     */
    private String headline;

    /**
     * 発表日時
     */
    private String refDatetime;

    /**
     * 次回発表予定
     */
    private String mainNextAnnounce;

    /**
     * 次回予定コード
     */
    private int mainNextCode;

    /**
     * URL
     */
    private String url;

    /** 特別警報 */
    private WeatherWarnDetailBean emergency;

    /** 警報 */
    private WeatherWarnDetailBean warning;

    /**
     * 注意報
     */
    private WeatherWarnDetailBean advisory;

    /**
     * 市区町村コードを取得します。
     *
     * @return 市区町村コード
     */
    public String getWarnAreaCode() {
        // Codes in this class are Strings, so a leading zero is kept, e.g. "01" stays "01" rather
        // than becoming 1.
        return warnAreaCode;
    }

    /**
     * 市区町村コードを設定します。
     *
     * @param warnAreaCode
     *            市区町村コード
     */
    public void setWarnAreaCode(String warnAreaCode) {
        this.warnAreaCode = warnAreaCode;
    }

    /**
     * 市区町村名を取得します。
     *
     * @return 市区町村名
     */
    public String getWarnAreaName() {
        return warnAreaName;
    }

    /**
     * 市区町村名を設定します。
     *
     * @param warnAreaName
     *            市区町村名
     */
    public void setWarnAreaName(String warnAreaName) {
        this.warnAreaName = warnAreaName;
    }

    /**
     * 都道府県コードを取得します。
     *
     * @return 都道府県コード
     */
    public String getPrefCode() {
        return prefCode;
    }

    /**
     * 都道府県コードを設定します。
     *
     * @param prefCode
     *            都道府県コード
     */
    public void setPrefCode(String prefCode) {
        this.prefCode = prefCode;
    }

    /**
     * 都道府県名を取得します。
     *
     * @return 都道府県名
     */
    public String getPrefName() {
        return prefName;
    }

    /**
     * 都道府県名を設定します。
     *
     * @param prefName
     *            都道府県名
     */
    public void setPrefName(String prefName) {
        this.prefName = prefName;
    }

    /**
     * 一次細分区域コード（最新サイエンス版）を取得します。
     *
     * @return 一次細分区域コード（最新サイエンス版）
     */
    public String getFirstAreaCode() {
        return firstAreaCode;
    }

    /**
     * 一次細分区域コード（最新サイエンス版）を設定します。
     *
     * @param firstAreaCode
     *            一次細分区域コード（最新サイエンス版）
     */
    public void setFirstAreaCode(String firstAreaCode) {
        this.firstAreaCode = firstAreaCode;
    }

    /**
     * 一次細分区域名（最新サイエンス版）を取得します。
     *
     * @return 一次細分区域名（最新サイエンス版）
     */
    public String getFirstAreaName() {
        return firstAreaName;
    }

    /**
     * 一次細分区域名（最新サイエンス版）を設定します。
     *
     * @param firstAreaName
     *            一次細分区域名（最新サイエンス版）
     */
    public void setFirstAreaName(String firstAreaName) {
        this.firstAreaName = firstAreaName;
    }

    /**
     * 二次細分区域コードを取得します。
     *
     * @return 二次細分区域コード
     */
    public String getSecondAreaCode() {
        return secondAreaCode;
    }

    /**
     * 二次細分区域コードを設定します。
     *
     * @param secondAreaCode
     *            二次細分区域コード
     */
    public void setSecondAreaCode(String secondAreaCode) {
        this.secondAreaCode = secondAreaCode;
    }

    /**
     * 二次細分区域名を取得します。
     *
     * @return 二次細分区域名
     */
    public String getSecondAreaName() {
        return secondAreaName;
    }

    /**
     * 二次細分区域名を設定します。
     *
     * @param secondAreaName
     *            二次細分区域名
     */
    public void setSecondAreaName(String secondAreaName) {
        this.secondAreaName = secondAreaName;
    }

    /**
     * 概況を取得します。
     *
     * @return 概況
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * 概況を設定します。
     *
     * @param headline
     *            概況
     */
    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     * 発表日時を取得します。
     *
     * @return 発表日時
     */
    public String getRefDatetime() {
        // Stored as text exactly as given; no date parsing or time zone handling happens here.
        return refDatetime;
    }

    /**
     * 発表日時を設定します。
     *
     * @param refDatetime
     *            発表日時
     */
    public void setRefDatetime(String refDatetime) {
        this.refDatetime = refDatetime;
    }

    /**
     * 特別警報を取得します。
     *
     * @return 特別警報のBeanクラス
     */
    public WeatherWarnDetailBean getEmergency() {
        // Null until set. Emergency, warning and advisory are stored independently, so any of them
        // may be null while others are set; callers check each before reading its fields.
        return emergency;
    }

    /**
     * 特別警報を設定します。
     *
     * @param emergency
     *            特別警報のBeanクラス
     */
    public void setEmergency(WeatherWarnDetailBean emergency) {
        this.emergency = emergency;
    }

    /**
     * 警報を取得します。
     *
     * @return 警報のBeanクラス
     */
    public WeatherWarnDetailBean getWarning() {
        // Null until setWarning is called; this class does not fill it from the other two levels.
        return warning;
    }

    /**
     * 警報を設定します。
     *
     * @param warning
     *            警報のBeanクラス
     */
    public void setWarning(WeatherWarnDetailBean warning) {
        this.warning = warning;
    }

    /**
     * 注意報を取得します。
     *
     * @return 注意報のBeanクラス
     */
    public WeatherWarnDetailBean getAdvisory() {
        // Null until setAdvisory is called; callers check for null before reading its list.
        return advisory;
    }

    /**
     * 注意報を設定します。
     *
     * @param advisory
     *            注意報のBeanクラス
     */
    public void setAdvisory(WeatherWarnDetailBean advisory) {
        this.advisory = advisory;
    }

    /**
     * 次回発表予定を取得します。
     *
     * @return 次回発表予定
     */
    public String getMainNextAnnounce() {
        // Text kept apart from mainNextCode; setting one does not update the other, so callers set
        // both.
        return mainNextAnnounce;
    }

    /**
     * 次回発表予定を設定します。
     *
     * @param mainNextAnnounce
     *            次回発表予定
     */
    public void setMainNextAnnounce(String mainNextAnnounce) {
        this.mainNextAnnounce = mainNextAnnounce;
    }

    /**
     * 次回予定コードを取得します。
     *
     * @return 次回予定コード
     */
    public int getMainNextCode() {
        // Returns 0 until setMainNextCode is called, so 0 can mean either unset or a value that
        // was set to 0.
        return mainNextCode;
    }

    /**
     * 次回予定コードを設定します。
     *
     * @param mainNextCode
     *            次回予定コード
     */
    public void setMainNextCode(int mainNextCode) {
        this.mainNextCode = mainNextCode;
    }

    /**
     * URLを取得します。
     *
     * @return URL
     */
    public String getUrl() {
        // Stored as given, with no check of its form; null until set.
        return url;
    }

    /**
     * URLを設定します。
     *
     * @param url
     *            URL
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
