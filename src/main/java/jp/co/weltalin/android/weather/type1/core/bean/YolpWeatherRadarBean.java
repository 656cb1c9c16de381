package jp.co.weltalin.android.weather.type1.core.bean;

import java.util.List;

/**
 * マップ降水強度情報を格納するElement.
 *
 */
public class YolpWeatherRadarBean implements WeatherBean {

    /**
     * エリアコード.
     */
    private int _mAreaCode;

    /**
     * 降水の有無.
     * 1:降水あり 0:降水なし
     */
    private boolean _mIsRain;

    /**
     * 指定した観測時刻から60分間の最大mm/h.
     */
    private double _mTermMaxRainFall;

    /**
     * 指定した観測時刻から120分間の最大mm/h.
     */
    private double _mForecastMaxRainFall;

    /**
     * マップ降水強度の詳細結果を格納したElement.
     */
    private List<YolpWeatherRadarDetailBean> _mDetailList;

    /**
     * エリアコードを取得します。
     * @return areaCode
     */
    public int getAreaCode() {
        return _mAreaCode;
    }

    /**
     * エリアコードを設定します。
     * @param areaCode エリアコード
     */
    public void setAreaCode(int areaCode) {
        _mAreaCode = areaCode;
    }
    /**
     * 降水の有無.
     * @return IsRain
     */
    public boolean isRain() {
        // The response's 1/0 rain value is held as a boolean, so false means both "no rain" and
        // "never set".
        return _mIsRain;
    }

    /**
     * 降水の有無.
     * @param isRain 降水の有無
     */
    public void setIsRain(boolean isRain) {
        _mIsRain = isRain;
    }

    /**
     * マップ降水強度.
     * @return マップ降水強度
     */
    public double getTermMaxRainFall() {
        // Maximum over the 60 minutes from the observation time, in mm/h; it is 0.0 until set, the
        // same as a dry reading.
        return _mTermMaxRainFall;
    }

    /**
     * マップ降水強度を設定します。
     * @param termMaxRainFall マップ降水強度
     */
    public void setTermMaxRainFall(double termMaxRainFall) {
        _mTermMaxRainFall = termMaxRainFall;
    }

    /**
     * 指定した観測時刻から120分間の最大mm/h.
     * @return 指定した観測時刻から120分間の最大mm/h
     */
    public double getForecastMaxRainFall() {
        // The 120-minute maximum follows the same rules: mm/h, and 0.0 when unset.
        return _mForecastMaxRainFall;
    }

    /**
     * 指定した観測時刻から120分間の最大mm/h.
     * @param forecastMaxRainFall 指定した観測時刻から120分間の最大mm/h
     */
    public void setForecastMaxRainFall(double forecastMaxRainFall) {
        _mForecastMaxRainFall = forecastMaxRainFall;
    }

    /**
     * マップ降水強度の詳細結果を取得します。
     * @return マップ降水強度の詳細結果
     */
    public List<YolpWeatherRadarDetailBean> getDetailList() {
        // Returns the stored list, not a copy, and it is null until set.
        return _mDetailList;
    }

    /**
     * マップ降水強度の詳細結果を設定します。
     * @param detailList マップ降水強度の詳細結果
     */
    public void setDetailList(List<YolpWeatherRadarDetailBean> detailList) {
        _mDetailList = detailList;
    }
}
