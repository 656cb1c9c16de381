package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 天気情報(祝日).
 */
public class WeatherNationalHolidayBean implements WeatherBean {

    /**
     * 祝日日付.
     */
    private int _mHolidayDate;

    /**
     * 祝日名.
     */
    private String _mHolidayName;

    /**
     * 祝日日付を返します.
     *
     * @return 祝日日付
     */
    public int getHolidayDate() {
        // The date is an int that reads 0 when unset; no date format is checked here.
        return _mHolidayDate;
    }

    /**
     * 祝日日付を設定します.
     *
     * @param holidayDate 祝日日付
     */
    public void setHolidayDate ( int holidayDate ) {
        // Stored as given, without validation.
        this._mHolidayDate = holidayDate;
    }

    /**
     * 祝日名を返します.
     *
     * @return 祝日名
     */
    public String getHolidayName() {
        // Null until set.
        return _mHolidayName;
    }

    /**
     * 祝日名を設定します.
     *
     * @param holidayName 祝日名
     */
    public void setHolidayName ( String holidayName ) {
        this._mHolidayName = holidayName;
    }
}
