/*
 * Holds one area's forecast for a single day in plain fields whose getters and setters store and
 * return values unchanged, with no validation or conversion.
 */
package jp.co.weltalin.android.weather.type1.core.bean;

import java.util.Map;

/**
 * 特定地域の日ごとの気象情報を保持するクラス
 */
public class WeatherDaysBean implements WeatherBean {
	private static final long serialVersionUID = -5525567429379445202L;
	/**
	 * areaCode is an int while prefCode is a String, so leading zeros in a code survive only in
	 * the String field.
	 */
	private int areaCode;
	private String areaName;
	private String pointName;
	private String weekPointName;
	private int climeCode;
	private String prefCode;
	private String areaUrl;
	/**
	 * Dates and times are kept as unparsed strings, so any text, including null, is accepted.
	 */
	private String forecastDate;
	private String refDatetime;
	/**
	 * weatherCode holds a numeric code and weatherTelop a text; nothing in this class keeps the
	 * two in step.
	 */
	private int weatherCode;
	private String weatherTelop;
	/**
	 * Unset int fields read as 0, so a missing temperature cannot be told apart from a real
	 * reading of 0.
	 */
	private int minTemperature;
	/**
	 * The temperature differences are stored separately and are never computed from the
	 * temperatures here.
	 */
	private int minTemperatureDiff;
	private int maxTemperature;
	private int maxTemperatureDiff;
	/**
	 * The setter stores the map reference without copying it, so later changes to the caller's map
	 * show through getPrecipMap, and the reverse.
	 */
	private Map<String, String> precipMap;
	/**
	 * This int is separate from precipMap, and nothing here keeps the two consistent.
	 */
	private int precip;
	private String wind;
	private String wave;
	
	public int getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getPointName() {
		return pointName;
	}
	public void setPointName(String pointName) {
		this.pointName = pointName;
	}
	public String getWeekPointName() {
		return weekPointName;
	}
	public void setWeekPointName(String weekPointName) {
		this.weekPointName = weekPointName;
	}
	public int getClimeCode() {
		return climeCode;
	}
	public void setClimeCode(int climeCode) {
		this.climeCode = climeCode;
	}
	public String getPrefCode() {
		return prefCode;
	}
	public void setPrefCode(String prefCode) {
		this.prefCode = prefCode;
	}
	public String getAreaUrl() {
		return areaUrl;
	}
	public void setAreaUrl(String areaUrl) {
		this.areaUrl = areaUrl;
	}
	public String getForecastDate() {
		return forecastDate;
	}
	public void setForecastDate(String forecastDate) {
		this.forecastDate = forecastDate;
	}
	public String getRefDatetime() {
		return refDatetime;
	}
	public void setRefDatetime(String refDatetime) {
		this.refDatetime = refDatetime;
	}
	public int getWeatherCode() {
		return weatherCode;
	}
	public void setWeatherCode(int weatherCode) {
		this.weatherCode = weatherCode;
	}
	public String getWeatherTelop() {
		return weatherTelop;
	}
	public void setWeatherTelop(String weatherTelop) {
		this.weatherTelop = weatherTelop;
	}
	public int getMinTemperature() {
		return minTemperature;
	}
	public void setMinTemperature(int minTemperature) {
		this.minTemperature = minTemperature;
	}
	public int getMinTemperatureDiff() {
		return minTemperatureDiff;
	}
	public void setMinTemperatureDiff(int minTemperatureDiff) {
		this.minTemperatureDiff = minTemperatureDiff;
	}
	public int getMaxTemperature() {
		return maxTemperature;
	}
	public void setMaxTemperature(int maxTemperature) {
		this.maxTemperature = maxTemperature;
	}
	public int getMaxTemperatureDiff() {
		return maxTemperatureDiff;
	}
	public void setMaxTemperatureDiff(int maxTemperatureDiff) {
		this.maxTemperatureDiff = maxTemperatureDiff;
	}
	public Map<String, String> getPrecipMap() {
		return precipMap;
	}
	public void setPrecipMap(Map<String, String> precipMap) {
		this.precipMap = precipMap;
	}
	
	public int getPrecip() {
		return precip;
	}
	public void setPrecip(int precip) {
		this.precip = precip;
	}
	
	public String getWind() {
		return wind;
	}
	public void setWind(String wind) {
		this.wind = wind;
	}
	public String getWave() {
		return wave;
	}
	public void setWave(String wave) {
		this.wave = wave;
	}
	
}
