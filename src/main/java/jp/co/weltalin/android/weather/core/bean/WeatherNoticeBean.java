/*
 * Stores one string, written by setLasetBuildDate and read back unchanged by getLastBuildDate.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherNoticeBean implements WeatherBean {

    private String _mLastBuildDate;

    public String getLastBuildDate() {
        return _mLastBuildDate;
    }

    public void setLasetBuildDate(String mLasetBuildDate) {
        this._mLastBuildDate = mLasetBuildDate;
    }

}
