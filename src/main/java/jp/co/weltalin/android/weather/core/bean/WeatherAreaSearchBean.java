/*
 * Serializable holder for one area search result or history entry. It has the searched name and
 * address, an int code with its name, a prefecture name, latitude and longitude as strings, a
 * category, an int history id and an information text. Each field has a plain getter and setter
 * with no checks.
 */
package jp.co.weltalin.android.weather.core.bean;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields makes earlier serialized instances unreadable.
 */
public class WeatherAreaSearchBean implements WeatherBean {
    private String _mSearchAreaName;
    private String _mAddress;
    /**
     * The int fields default to 0 when unset, so 0 cannot be told apart from a missing value.
     */
    private int _mJisCode;
    private String _mJisName;
    private String _mPrefName;
    private String _mLatitude;
    private String _mLongitude;
    private String _mCategory;
    /**
     * The history id is only stored here; nothing in this class assigns or checks it beyond the
     * setter.
     */
    private int _mHistoryId;
    private String _mInformation;

    public String getAddress() {
        return _mAddress;
    }

    public String getCategory() {
        return _mCategory;
    }

    public int getHistoryId() {
        return _mHistoryId;
    }

    public String getInformation() {
        return _mInformation;
    }

    public int getJisCode() {
        return _mJisCode;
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

    public String getPrefName() {
        return _mPrefName;
    }

    public String getSearchAreaName() {
        return _mSearchAreaName;
    }

    public void setAddress(String address) {
        this._mAddress = address;
    }

    public void setCategory(String category) {
        this._mCategory = category;
    }

    public void setHistoryId(int historyId) {
        this._mHistoryId = historyId;
    }

    public void setInformation(String information) {
        this._mInformation = information;
    }

    public void setJisCode(int jisCode) {
        this._mJisCode = jisCode;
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

    public void setPrefName(String pref_name) {
        this._mPrefName = pref_name;
    }

    public void setSearchAreaName(String search_area_name) {
        this._mSearchAreaName = search_area_name;
    }
}
