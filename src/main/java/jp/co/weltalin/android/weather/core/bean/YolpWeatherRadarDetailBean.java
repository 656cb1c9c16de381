/*
 * Holds one radar data point: a type label, a date string and a rainfall amount that reads 0.0
 * until set, so an unset point looks the same as one with no rain.
 */
package jp.co.weltalin.android.weather.core.bean;

public class YolpWeatherRadarDetailBean implements WeatherBean {
    private String _mType;
    private String _mDate;
    private double _mRainFall;

    public String getDate(){
        return _mDate;
    }
    public double getRainFall(){
        return _mRainFall;
    }
    public String getType(){
        return _mType;
    }

    public void setDate(String date){
        _mDate = date;
    }
    public void setRainFall(double rainFall){
        _mRainFall = rainFall;
    }
    public void setType(String type){
        _mType = type;
    }

}
