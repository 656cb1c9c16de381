/*
 * Holds one geocoding result as an area code, an area name and a latitude/longitude pair, all kept
 * as strings exactly as set.
 */
package jp.co.weltalin.android.weather.core.bean;

public class YolpGeoCoderBean implements WeatherBean {

    private String _mAreaCode;
    private String _mAreaName;
    /**
     * Latitude and longitude stay as strings, so a caller needing numbers must parse them and deal
     * with null or bad text itself.
     */
    private String _mGeoLat;
    private String _mGeoLon;

    public String getAreaCode(){
        return _mAreaCode;
    }
    public String getAreaName(){
        return _mAreaName;
    }
    public String getGeoLat(){
        return _mGeoLat;
    }
    public String getGeoLon(){
        return _mGeoLon;
    }

    public void setAreaCode(String code){
        _mAreaCode = code;
    }
    public void setAreaName(String name){
        _mAreaName = name;
    }
    public void setGeoLat(String lat){
        _mGeoLat = lat;
    }
    public void setGeoLon(String lon){
        _mGeoLon = lon;
    }

}
