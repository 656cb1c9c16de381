/*
 * Summarises rain radar data for one area: a rain flag, two maximum rainfall figures and a list of
 * per-time detail entries, each field set on its own.
 */
package jp.co.weltalin.android.weather.core.bean;

import java.util.List;

public class YolpWeatherRadarBean implements WeatherBean {
    private int _mAreaCode;
    /**
     * The rain flag is not derived from the rainfall figures, so isRain can read false while a
     * maximum is above zero unless whatever fills the bean keeps them consistent.
     */
    private boolean _mIsRain;
    private double _mTermMaxRainFall;
    private double _mForecastMaxRainFall;
    /**
     * The detail list is stored and returned by reference and is null until setDetailList is
     * called.
     */
    private List<YolpWeatherRadarDetailBean> _mDetailList;

    public int getAreaCode(){
        return _mAreaCode;
    }

    public List<YolpWeatherRadarDetailBean> getDetailList(){
        return _mDetailList;
    }

    public double getForecastMaxRainFall(){
        return _mForecastMaxRainFall;
    }

    public double getTermMaxRainFall(){
        return _mTermMaxRainFall;
    }

    public boolean isRain(){
        return _mIsRain;
    }

    public void setAreaCode(int areaCode){
        _mAreaCode = areaCode;
    }

    public void setDetailList(List<YolpWeatherRadarDetailBean> detailList){
        _mDetailList = detailList;
    }

    public void setForecastMaxRainFall(double forecastMaxRainFall){
        _mForecastMaxRainFall = forecastMaxRainFall;
    }

    public void setIsRain(boolean isRain){
        _mIsRain = isRain;
    }

    public void setTermMaxRainFall(double termMaxRainFall){
        _mTermMaxRainFall = termMaxRainFall;
    }
}
