package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * マップ降水強度詳細を格納するElement.
 *
 */
public class YolpWeatherRadarDetailBean implements WeatherBean {

    /**
     * 潜在的な降水エリアの種別を表す.
     */
    private String _mType;

    /**
     * 対象時刻.
     */
    private String _mDate;

    /**
     * mm/h.
     */
    private double _mRainFall;

    /**
     * 潜在的な降水エリアの種別を表す.
     * @return 種別
     */
    public String getType() {
        return _mType;
    }

    /**
     * 潜在的な降水エリアの種別を表す.
     * @param type  種別
     */
    public void setType(String type) {
        _mType = type;
    }

    /**
     * 対象時刻を取得します。
     * @return 対象時刻
     */
    public String getDate() {
        // The target time is kept as a raw String, so no parsing or time zone handling happens
        // here.
        return _mDate;
    }

    /**
     * 対象時刻を設定します。
     * @param date  対象時刻
     */
    public void setDate(String date) {
        _mDate = date;
    }

    /**
     * mm/hを取得します。
     * @return rainFall
     */
    public double getRainFall() {
        // Rainfall in mm/h as a primitive double; an unset bean reads 0.0, the same as no rain.
        return _mRainFall;
    }

    /**
     * mm/hを設定します。
     * @param rainFall  mm/h
     */
    public void setRainFall(double rainFall) {
        _mRainFall = rainFall;
    }
}
