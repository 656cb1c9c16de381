package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 天気情報(地点情報).
 */
public class WeatherPointBean implements WeatherBean {

    /** serialVersionUID */
    private static final long serialVersionUID = 657532008826257303L;

    /** JIS_CODE */
    private int jisCode;

    /** 地点名 */
    private String jisName;

    /** JISへのリンク */
    private String jisUrl;

    /** 日付 */
    private String forecastDate;

    /** 参照時刻 */
    private String refDatetime;

    /** 天気コード */
    private int weatherCode;

    /** 天気詳細[日中](英字) */
    private String weatherTelop;

    /** 気温 */
    private int temperature;

    /** 降水確率 */
    private int precip;

    /** 降水量単位 */
    private String precipUnit;

    /** 湿度 */
    private int humidity;

    /** 風向きコード */
    private String windDirectionCode;

    /** 風向き */
    private String windDirectionName;

    /** 風速 */
    private int windSpeed;

    /** 風速単位 */
    private String windSpeedUnit;

    /**
     * JIS_CODEを返します.
     *
     * @return JIS_CODE
     */
    public int getJisCode() {
        // Unlike the other beans, these fields carry no _m prefix. Ints still default to 0.
        return jisCode;
    }

    /**
     * JIS_CODEを設定します.
     *
     * @param jisCode JIS_CODE
     */
    public void setJisCode ( int jisCode ) {
        this.jisCode = jisCode;
    }

    /**
     * 地点名を返します.
     *
     * @return 地点名
     */
    public String getJisName() {
        return jisName;
    }

    /**
     * 地点名を設定します.
     *
     * @param jisName 地点名
     */
    public void setJisName ( String jisName ) {
        this.jisName = jisName;
    }

    /**
     * JIS_URLを返します.
     *
     * @return JIS_URL
     */
    public String getJisUrl() {
        return jisUrl;
    }

    /**
     * JIS_URLを設定します.
     *
     * @param jisUrl JIS_URL
     */
    public void setJisUrl ( String jisUrl ) {
        this.jisUrl = jisUrl;
    }

    /**
     * 日付を返します.
     *
     * @return 日付
     */
    public String getForecastDate() {
        return forecastDate;
    }

    /**
     * 日付を設定します.
     *
     * @param forecastDate 日付
     */
    public void setForecastDate ( String forecastDate ) {
        this.forecastDate = forecastDate;
    }

    /**
     * 参照時刻を返します.
     *
     * @return 参照時刻
     */
    public String getRefDatetime() {
        return refDatetime;
    }

    /**
     * 参照時刻を設定します.
     *
     * @param refDatetime 参照時刻
     */
    public void setRefDatetime ( String refDatetime ) {
        this.refDatetime = refDatetime;
    }

    /**
     * 天気コードを返します.
     *
     * @return 天気コード
     */
    public int getWeatherCode() {
        return weatherCode;
    }

    /**
     * 天気コードを設定します.
     *
     * @param weatherCode 天気コード
     */
    public void setWeatherCode ( int weatherCode ) {
        this.weatherCode = weatherCode;
    }

    /**
     * 天気詳細を返します.
     *
     * @return 天気詳細
     */
    public String getWeatherTelop() {
        return weatherTelop;
    }

    /**
     * 天気詳細を設定します.
     *
     * @param weatherTelop 天気詳細
     */
    public void setWeatherTelop ( String weatherTelop ) {
        this.weatherTelop = weatherTelop;
    }

    /**
     * 気温を返します.
     *
     * @return 気温
     */
    public int getTemperature() {
        return temperature;
    }

    /**
     * 気温を設定します.
     *
     * @param temperature 気温
     */
    public void setTemperature ( int temperature ) {
        // Reads 0 when unset, the same as a real 0 degree reading.
        this.temperature = temperature;
    }

    /**
     * 降水確率を返します.
     *
     * @return 降水確率
     */
    public int getPrecip() {
        // A single int here, not the per-slot maps used elsewhere; 0 when unset or 0%.
        return precip;
    }

    /**
     * 降水確率を設定します.
     *
     * @param precip 降水確率
     */
    public void setPrecip ( int precip ) {
        this.precip = precip;
    }

    /**
     * 降水量単位を返します.
     *
     * @return 降水量単位
     */
    public String getPrecipUnit() {
        // Null until set; stored as a plain String.
        return precipUnit;
    }

    /**
     * 降水量単位を設定します.
     *
     * @param precipUnit 降水量単位
     */
    public void setPrecipUnit ( String precipUnit ) {
        this.precipUnit = precipUnit;
    }

    /**
     * 湿度を返します.
     *
     * @return 湿度
     */
    public int getHumidity() {
        // Reads 0 when unset.
        return humidity;
    }

    /**
     * 湿度を設定します.
     *
     * @param humidity 湿度
     */
    public void setHumidity ( int humidity ) {
        this.humidity = humidity;
    }

    /**
     * 風向きコードを返します.
     *
     * @return 風向きコード
     */
    public String getWindDirectionCode() {
        // The direction code is a String here, while the weather code is an int.
        return windDirectionCode;
    }

    /**
     * 風向きコードを設定します.
     *
     * @param windDirectionCode 風向きコード
     */
    public void setWindDirectionCode ( String windDirectionCode ) {
        this.windDirectionCode = windDirectionCode;
    }

    /**
     * 風向きを返します.
     *
     * @return 風向き
     */
    public String getWindDirectionName() {
        return windDirectionName;
    }

    /**
     * 風向きを設定します.
     *
     * @param windDirectionName 風向き
     */
    public void setWindDirectionName ( String windDirectionName ) {
        this.windDirectionName = windDirectionName;
    }

    /**
     * 風速を返します.
     *
     * @return 風速
     */
    public int getWindSpeed() {
        // An int, so only whole-number speeds can be held; reads 0 when unset.
        return windSpeed;
    }

    /**
     * 風速を設定します.
     *
     * @param windSpeed 風速
     */
    public void setWindSpeed ( int windSpeed ) {
        this.windSpeed = windSpeed;
    }

    /**
     * 風速単位を返します.
     *
     * @return 風速単位
     */
    public String getWindSpeedUnit() {
        // Null until set; kept apart from the numeric speed.
        return windSpeedUnit;
    }

    /**
     * 風速単位を設定します.
     *
     * @param windSpeedUnit 風速単位
     */
    public void setWindSpeedUnit ( String windSpeedUnit ) {
        this.windSpeedUnit = windSpeedUnit;
    }
}
