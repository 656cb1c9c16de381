/*
 * Holds seven strings that are set and returned unchanged. None of the URL fields, the format or
 * the scheme is checked. Every field stays null until its setter is called.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherInformationBean implements WeatherBean {

    /**
     * Stored as a plain String; nothing here parses or resolves it as a URL.
     */
    private String _mUrl;

    private String _mIconUrl;

    private String _mFormat;

    private String _mTitle;

    private String _mPropertyTitle;

    private String _mNoteUrl;

    private String _mScheme;

    public String getFormat() {
        return _mFormat;
    }

    public String getIconUrl() {
        return _mIconUrl;
    }

    public String getNoteUrl() {
        return _mNoteUrl;
    }

    public String getPropertyTitle() {
        return _mPropertyTitle;
    }

    public String getScheme() {
        return _mScheme;
    }

    public String getTitle() {
        return _mTitle;
    }

    public String getUrl() {
        return _mUrl;
    }

    /**
     * Parameter names differ from the fields, so the this qualifier here is optional, unlike beans
     * whose parameters shadow their fields.
     */
    public void setFormat(String mFormat) {
        this._mFormat = mFormat;
    }

    public void setIconUrl(String mIconUrl) {
        this._mIconUrl = mIconUrl;
    }

    public void setNoteUrl(String mNoteUrl) {
        this._mNoteUrl = mNoteUrl;
    }

    public void setPropertyTitle(String mPropertyTitle) {
        this._mPropertyTitle = mPropertyTitle;
    }

    public void setScheme(String mScheme) {
        this._mScheme = mScheme;
    }

    public void setTitle(String mTitle) {
        this._mTitle = mTitle;
    }

    public void setUrl(String mUrl) {
        this._mUrl = mUrl;
    }

}
