/*
 * Serializable holder for an area. It has an int code, a name, a kana name and a kana index,
 * latitude and longitude kept as strings, and a prefecture code and name. Each field has a plain
 * getter and setter, with no validation or conversion.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherAreaBean implements WeatherBean {
    /**
     * The same value is declared in WeatherDaysBean. Changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = -5525567429379445202L;
    /**
     * An int field never set reads back as 0, and a string field never set reads back as null.
     */
    private int _mJisCode;
    private String _mJisName;
    private String _mJisKanaName;
    private String _mJisKanaIndex;
    /**
     * Coordinates stay as unparsed strings, so callers must convert them and handle null or
     * malformed values themselves.
     */
    private String _mLatitude;
    private String _mLongitude;
    private String _mPrefCode;
    private String _mPrefName;

    public int getJisCode() {
        return _mJisCode;
    }

    public String getJisKanaIndex() {
        return _mJisKanaIndex;
    }

    public String getJisKanaName() {
        return _mJisKanaName;
    }

    public String getJisName() {
        return _mJisName;
    }

    public String getLatitude() {
        return _mLatitude;
    }

    public String getLongitude() {
        return _mLongitude;
    }

    public String getPrefCode() {
        return _mPrefCode;
    }

    public String getPrefName() {
        return _mPrefName;
    }

    public void setJisCode(int jisCode) {
        this._mJisCode = jisCode;
    }

    public void setJisKanaIndex(String jisKanaIndex) {
        this._mJisKanaIndex = jisKanaIndex;
    }

    public void setJisKanaName(String jisKanaName) {
        this._mJisKanaName = jisKanaName;
    }

    public void setJisName(String jisName) {
        this._mJisName = jisName;
    }

    public void setLatitude(String latitude) {
        this._mLatitude = latitude;
    }

    public void setLongitude(String longitude) {
        this._mLongitude = longitude;
    }

    public void setPrefCode(String pref_code) {
        this._mPrefCode = pref_code;
    }

    public void setPrefName(String pref_name) {
        this._mPrefName = pref_name;
    }
}
