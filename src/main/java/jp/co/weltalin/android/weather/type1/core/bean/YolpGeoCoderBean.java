package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 地点情報 YOLPのGeoCoder APIのレスポンス.
 *
 */
public class YolpGeoCoderBean implements WeatherBean {

    /**
     * エリアコード
     */
    private String _mAreaCode;

    /**
     * エリア名
     */
    private String _mAreaName;

    /**
     * 緯度
     */
    private String _mGeoLat;

    /**
     * 経度
     */
    private String _mGeoLon;

    /**
     * エリアコードを取得します。
     * @return エリアコード
     */
    public String getAreaCode() {
        // Kept as the raw response string, so no numeric format or range is checked here; it stays
        // null until setAreaCode is called.
        return _mAreaCode;
    }

    /**
     * エリアコードを設定します。
     * @param areaCode エリアコード
     */
    public void setAreaCode(String areaCode) {
        _mAreaCode = areaCode;
    }

    /**
     * エリア名を取得します。
     * @return エリア名
     */

    public String getAreaName() {
        return _mAreaName;
    }

    /**
     * エリア名を設定します。
     * @param areaName エリア名
     */
    public void setAreaName(String areaName) {
        _mAreaName = areaName;
    }

    /**
     * 緯度を取得します。
     * @return 緯度
     */
    public String getGeoLat() {
        // Latitude is held as a String, not a number, so callers must parse it themselves; it is
        // null until set.
        return _mGeoLat;
    }

    /**
     * 緯度を設定します。
     * @param geoLat 緯度
     */
    public void setGeoLat(String geoLat) {
        _mGeoLat = geoLat;
    }

    /**
     * 経度を取得します。
     * @return 経度
     */
    public String getGeoLon() {
        // Longitude is held as a String like latitude, with no parsing or range check here; it is
        // null until set.
        return _mGeoLon;
    }

    /**
     * 経度を設定します。
     * @param geoLon 経度
     */
    public void setGeoLon(String geoLon) {
        _mGeoLon = geoLon;
    }
}
