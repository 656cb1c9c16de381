/*
 * Holds one push-notification setting as plain mutable state. Each setter stores its argument
 * unchanged and the matching getter returns it, with no validation, conversion or link between
 * fields.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherPushSettingBean implements WeatherBean {

	private int _mRegisteredPointId;
	private int _mPushType;
	/**
	 * Reads false until setIsSearchArea is called, and setting it neither clears nor fills any
	 * location field.
	 */
	private boolean _mIsSearchArea;
	private int _mPushCondition;
	/**
	 * Latitude and longitude are kept as strings exactly as given, so a malformed value only shows
	 * up where a caller parses it.
	 */
	private String _mLatitude;
	private String _mLongitude;
	private String _mPushTopicId;
	/**
	 * Stored as given; no time format is checked here.
	 */
	private String _mPushTime;
	private String _mAreaName;
	/**
	 * Like the other int fields this reads 0 until set, so 0 cannot be told apart from never set.
	 */
	private int _mJisCode;
	private String _mAddress;

	public String getAddress() {
		return _mAddress;
	}

	public String getAreaName() {
		return _mAreaName;
	}

	public int getJisCode() {
		return _mJisCode;
	}

	public String getLatitude() {
		return _mLatitude;
	}

	public String getLongitude() {
		return _mLongitude;
	}

	public int getPushCondition() {
		return _mPushCondition;
	}

	public String getPushTime() {
		return _mPushTime;
	}

	public String getPushTopicId() {
		return _mPushTopicId;
	}

	public int getPushType() {
		return _mPushType;
	}

	public int getRegisteredPointId() {
		return _mRegisteredPointId;
	}

	public boolean isSearchArea() {
		return _mIsSearchArea;
	}

	public void setAddress(String address) {
		_mAddress = address;
	}

	public void setAreaName(String areaName) {
		_mAreaName = areaName;
	}

	public void setIsSearchArea(boolean isSearchArea) {
		_mIsSearchArea = isSearchArea;
	}

	public void setJisCode(int jisCode) {
		_mJisCode = jisCode;
	}

	public void setLatitude(String latitude) {
		_mLatitude = latitude;
	}

	public void setLongitude(String longitude) {
		_mLongitude = longitude;
	}

	public void setPushCondition(int pushCondition) {
		_mPushCondition = pushCondition;
	}

	public void setPushTime(String pushTime) {
		_mPushTime = pushTime;
	}

	public void setPushTopicId(String pushTopicId) {
		_mPushTopicId = pushTopicId;
	}

	public void setPushType(int pushType) {
		_mPushType = pushType;
	}

	public void setRegisteredPointId(int registeredPointId) {
		_mRegisteredPointId = registeredPointId;
	}

}
