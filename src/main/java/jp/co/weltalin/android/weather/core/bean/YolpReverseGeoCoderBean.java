/*
 * Holds one reverse-geocoding result: an address plus JIS and prefecture code/name pairs, stored
 * as set with no lookup between codes and names.
 */
package jp.co.weltalin.android.weather.core.bean;

public class YolpReverseGeoCoderBean implements WeatherBean {
    private String _mAddress;
    /**
     * JIS and prefecture codes are ints, so leading zeros are not kept: a code given as "01" can
     * only be stored as 1, and an unset code reads 0.
     */
    private int _mJisCode;
    private String _mJisName;
    private int _mPrefCode;
    private String _mPrefName;

    public String getAddress(){
        return _mAddress;
    }
    public int getJisCode(){
        return _mJisCode;
    }
    public String getJisName(){
        return _mJisName;
    }
    public int getPrefCode(){
        return _mPrefCode;
    }
    public String getPrefName(){
        return _mPrefName;
    }

    public void setAddress(String address){
        _mAddress = address;
    }
    public void setJisCode(int code){
        _mJisCode = code;
    }
    public void setJisName(String name){
        _mJisName = name;
    }
    public void setPrefCode(int code){
        _mPrefCode = code;
    }
    public void setPrefName(String name){
        _mPrefName = name;
    }
}
