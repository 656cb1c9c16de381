package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 天気情報(インフォメーション).
 */
public class WeatherInformationBean implements WeatherBean {

    /**
     * プロパティタイトル.
     */
    private String _mPropertyTitle;

    /**
     * 配信形式.
     */
    private String _mFormat;

    /**
     * タイトル.
     */
    private String _mTitle;

    /**
     * 緊急停止スキーム
     */
    private String _mScheme;

    /**
     * URL.
     */
    private String _mUrl;

    /**
     * アイコンURL.
     */
    private String _mIconUrl;

    /**
     * 注釈URL.
     */
    private String _mNoteUrl;

    /**
     * プロパティタイトルを返します.
     *
     * @return プロパティタイトル
     */
    public String getPropertyTitle() {
        // Every field in this bean is a String and stays null until its setter is called.
        return _mPropertyTitle;
    }

    /**
     * プロパティタイトルを設定します.
     *
     * @param propertyTitle プロパティタイトル
     */
    public void setPropertyTitle ( String propertyTitle ) {
        this._mPropertyTitle = propertyTitle;
    }

    /**
     * 配信形式を返します.
     *
     * @return 配信形式
     */
    public String getFormat() {
        return _mFormat;
    }

    /**
     * 配信形式を設定します.
     *
     * @param format 配信形式
     */
    public void setFormat ( String format ) {
        this._mFormat = format;
    }

    /**
     * タイトルを返します.
     *
     * @return タイトル
     */
    public String getTitle() {
        return _mTitle;
    }

    /**
     * タイトルを設定します.
     *
     * @param title タイトル
     */
    public void setTitle ( String title ) {
        this._mTitle = title;
    }

    /**
     * URLを返します.
     *
     * @return URL
     */
    public String getUrl() {
        // Stored as a plain String and never parsed or checked as a URL here.
        return _mUrl;
    }

    /**
     * URLを設定します.
     *
     * @param url URL
     */
    public void setUrl ( String url ) {
        this._mUrl = url;
    }

    /**
     * 緊急停止スキームを返します.
     *
     * @return 緊急停止スキーム
     */
    public String getScheme() {
        // Kept as text only; nothing in this bean interprets the scheme.
        return _mScheme;
    }

    /**
     * 緊急停止スキームを設定します.
     *
     * @param scheme 緊急停止スキーム
     */
    public void setScheme ( String scheme ) {
        this._mScheme = scheme;
    }

    /**
     * アイコンURLを返します.
     *
     * @return アイコンURL
     */
    public String getIconUrl() {
        // Unchecked String, null until set.
        return _mIconUrl;
    }

    /**
     * アイコンURLを設定します.
     *
     * @param iconUrl アイコンURL
     */
    public void setIconUrl ( String iconUrl ) {
        this._mIconUrl = iconUrl;
    }

    /**
     * 注釈URLを返します.
     *
     * @return 注釈URL
     */
    public String getNoteUrl() {
        // Unchecked String, null until set.
        return _mNoteUrl;
    }

    /**
     * 注釈URLを設定します.
     *
     * @param noteUrl 注釈URL
     */
    public void setNoteUrl ( String noteUrl ) {
        this._mNoteUrl = noteUrl;
    }
}
