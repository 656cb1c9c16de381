/*
 * Gathers one tsunami report as plain mutable fields. These cover the earthquake behind it (event
 * code, time, epicenter position, depth and magnitude), a point with its arrival time, height and
 * condition, a level code and name, three warning flags, and display text such as a headline, a
 * note and an image link. Each setter assigns its argument unchanged and each getter returns the
 * stored value, with no parsing or cross-checks.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherTsunamiBean implements WeatherBean {

	/**
	 * When the type is serializable, Java serialization compares this constant with the one in a
	 * stored form, so changing it stops earlier stored forms from being read back.
	 */
	private static final long serialVersionUID = 4362204192836193684L;

	/**
	 * Both codes are ints that read 0 until set, so a zero code looks the same as an unset one.
	 */
	private int _mEpicenterCode;
	private int _mTsunamiPointCode;
	/**
	 * The three flags are set independently, so any combination can be stored, including all false
	 * or several true.
	 */
	private boolean _mIsTsunamiWarning;
	private boolean _mIsTsunamiAdvisory;
	private boolean _mIsMajorTsunamiWarning;
	/**
	 * Depth is a bare int and its unit is a separate string. A depth of 10 means nothing without
	 * the unit beside it, and no conversion happens here.
	 */
	private int _mEpicenterDepth;

	/**
	 * The level code is text, unlike the int point code, so it is kept exactly as supplied,
	 * including any leading zero.
	 */
	private String _mTsunamiLevelCode;
	private String _mTsunamiPointArrivalTime;
	private String _mTsunamiPointName;
	private String _mTsunamiPointCondition;
	private String _mTsunamiPointHeight;
	private String _mTsunamiLevelName;
	private String _mNote;
	private String _mEarthquakeEventCode;
	/**
	 * Magnitude, latitude and longitude are strings taken as given, so numeric use needs parsing
	 * by the reader, and a bad value only surfaces there.
	 */
	private String _mEpicenterMagnitude;
	private String _mEpicenterName;
	private String _mEpicenterLon;
	private String _mEpicenterLocation;
	/**
	 * The reference datetime, earthquake time and arrival time are all free strings, with no
	 * format or order enforced.
	 */
	private String _mRefDatetime;
	private String _mEpicenterLat;
	/**
	 * The maximum level is stored apart from the level code and name, and nothing derives it from
	 * them.
	 */
	private String _mMaxLevel;
	private String _mEpicenterDepthUnit;
	private String _mImgUrl;
	private String _mHeadline;
	private String _mEarthquakeTime;

	public String getEarthquakeEventCode() {
		return _mEarthquakeEventCode;
	}

	public String getEarthquakeTime() {
		return _mEarthquakeTime;
	}

	public int getEpicenterCode() {
		return _mEpicenterCode;
	}

	public int getEpicenterDepth() {
		return _mEpicenterDepth;
	}

	public String getEpicenterDepthUnit() {
		return _mEpicenterDepthUnit;
	}

	public String getEpicenterLat() {
		return _mEpicenterLat;
	}

	public String getEpicenterLocation() {
		return _mEpicenterLocation;
	}

	public String getEpicenterLon() {
		return _mEpicenterLon;
	}

	public String getEpicenterMagnitude() {
		return _mEpicenterMagnitude;
	}

	public String getEpicenterName() {
		return _mEpicenterName;
	}

	public String getHeadline() {
		return _mHeadline;
	}

	public String getImgUrl() {
		return _mImgUrl;
	}

	public String getMaxLevel() {
		return _mMaxLevel;
	}

	public String getNote() {
		return _mNote;
	}

	public String getRefDatetime() {
		return _mRefDatetime;
	}

	public String getTsunamiLevelCode() {
		return _mTsunamiLevelCode;
	}

	public String getTsunamiLevelName() {
		return _mTsunamiLevelName;
	}

	public String getTsunamiPointArrivalTime() {
		return _mTsunamiPointArrivalTime;
	}

	public int getTsunamiPointCode() {
		return _mTsunamiPointCode;
	}

	public String getTsunamiPointCondition() {
		return _mTsunamiPointCondition;
	}

	public String getTsunamiPointHeight() {
		return _mTsunamiPointHeight;
	}

	public String getTsunamiPointName() {
		return _mTsunamiPointName;
	}

	public boolean isMajorTsunamiWarning() {
		return _mIsMajorTsunamiWarning;
	}

	public boolean isTsunamiAdvisory() {
		return _mIsTsunamiAdvisory;
	}

	public boolean isTsunamiWarning() {
		return _mIsTsunamiWarning;
	}

	public void setEarthquakeEventCode( final String earthquakeEventCode ) {
		_mEarthquakeEventCode = earthquakeEventCode;
	}

	public void setEarthquakeTime( final String earthquakeTime ) {
		_mEarthquakeTime = earthquakeTime;
	}

	public void setEpicenterCode( final int epicenterCode ) {
		_mEpicenterCode = epicenterCode;
	}

	public void setEpicenterDepth( final int epicenterDepth ) {
		_mEpicenterDepth = epicenterDepth;
	}

	public void setEpicenterDepthUnit( final String epicenterDepthUnit ) {
		_mEpicenterDepthUnit = epicenterDepthUnit;
	}

	public void setEpicenterLat( final String epicenterLat ) {
		_mEpicenterLat = epicenterLat;
	}

	public void setEpicenterLocation( final String epicenterLocation ) {
		_mEpicenterLocation = epicenterLocation;
	}

	public void setEpicenterLon( final String epicenterLon ) {
		_mEpicenterLon = epicenterLon;
	}

	public void setEpicenterMagnitude( final String epicenterMagnitude ) {
		_mEpicenterMagnitude = epicenterMagnitude;
	}

	public void setEpicenterName( final String epicenterName ) {
		_mEpicenterName = epicenterName;
	}

	public void setHeadline( final String headline ) {
		_mHeadline = headline;
	}

	public void setImgUrl( final String imgUrl ) {
		_mImgUrl = imgUrl;
	}

	public void setIsMajorTsunamiWarning( final boolean isMajorTsunamiWarning ) {
		_mIsMajorTsunamiWarning = isMajorTsunamiWarning;
	}

	public void setIsTsunamiAdvisory( final boolean isTsunamiAdvisory ) {
		_mIsTsunamiAdvisory = isTsunamiAdvisory;
	}

	public void setIsTsunamiWarning( final boolean isTsunamiWarning ) {
		_mIsTsunamiWarning = isTsunamiWarning;
	}

	public void setMaxLevel( final String maxLevel ) {
		_mMaxLevel = maxLevel;
	}

	public void setNote( final String note ) {
		_mNote = note;
	}

	public void setRefDatetime( final String refDatetime ) {
		_mRefDatetime = refDatetime;
	}

	public void setTsunamiLevelCode( final String tsunamiLevelCode ) {
		_mTsunamiLevelCode = tsunamiLevelCode;
	}

	public void setTsunamiLevelName( final String tsunamiLevelName ) {
		_mTsunamiLevelName = tsunamiLevelName;
	}

	public void setTsunamiPointArrivalTime( final String tsunamiPointArrivalTime ) {
		_mTsunamiPointArrivalTime = tsunamiPointArrivalTime;
	}

	public void setTsunamiPointCode( final int tsunamiPointCode ) {
		_mTsunamiPointCode = tsunamiPointCode;
	}

	public void setTsunamiPointCondition( final String tsunamiPointCondition ) {
		_mTsunamiPointCondition = tsunamiPointCondition;
	}

	public void setTsunamiPointHeight( final String tsunamiPointHeight ) {
		_mTsunamiPointHeight = tsunamiPointHeight;
	}

	public void setTsunamiPointName( final String tsunamiPointName ) {
		_mTsunamiPointName = tsunamiPointName;
	}

}
