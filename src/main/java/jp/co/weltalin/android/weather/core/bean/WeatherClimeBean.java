/*
 * Serializable holder for a clime: an int clime code and name, plus a prefecture code and name.
 * Each field has a plain getter and setter.
 */
package jp.co.weltalin.android.weather.core.bean;

/**
 * No serialVersionUID is declared, so the default derived identifier changes whenever the fields
 * change.
 */
public class WeatherClimeBean implements WeatherBean {
    /**
     * Defaults to 0 until setClimeCode runs.
     */
    private int _mClimeCode;
    private String _mClimeName;
    private String _mPrefCode;
    private String _mPrefName;

    public int getClimeCode() {
        return _mClimeCode;
    }

    public String getClimeName() {
        return _mClimeName;
    }

    public String getPrefCode() {
        return _mPrefCode;
    }

    public String getPrefName() {
        return _mPrefName;
    }

    public void setClimeCode(int climeCode) {
        this._mClimeCode = climeCode;
    }

    public void setClimeName(String climeName) {
        this._mClimeName = climeName;
    }

    public void setPrefCode(String pref_code) {
        this._mPrefCode = pref_code;
    }

    public void setPrefName(String pref_name) {
        this._mPrefName = pref_name;
    }
}
