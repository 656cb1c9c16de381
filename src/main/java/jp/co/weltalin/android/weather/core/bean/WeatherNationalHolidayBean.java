/*
 * Pairs an int date with a string name; setters store values as given, and the int date is never
 * parsed or validated here.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherNationalHolidayBean implements WeatherBean {

    private int _mHolidayDate;

    private String _mHolidayName;

    public int getHolidayDate() {
        return _mHolidayDate;
    }

    public String getHolidayName() {
        return _mHolidayName;
    }

    public void setHolidayDate(int _mHolidayDate) {
        this._mHolidayDate = _mHolidayDate;
    }

    public void setHolidayName(String _mHolidayName) {
        this._mHolidayName = _mHolidayName;
    }

}
