/*
 * Holds one earthquake report in plain fields whose getters and setters store and return values
 * unchanged, with no parsing or validation.
 */
package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 地震情報を保持するクラス
 */
public class WeatherEarthquakeBean implements WeatherBean {
	/**
	 * The fixed serialVersionUID keeps the version of the serialized form stable if instances are
	 * serialized.
	 */
	private static final long serialVersionUID = -7929846373772819364L;
	/**
	 * Both date-time fields are unparsed strings, so any text or null is accepted.
	 */
	private String _mRefDatetime;
	private String _mEarthquakDateTime;
	private String _mEventCode;
	/**
	 * When unset, the epicenter code reads as 0, like every int field in this class.
	 */
	private int _mEpicenterCode;
	private String _mEpicenterName;
	private String _mEpicenterLocation;
	/**
	 * The epicenter coordinates are strings, so they must be parsed, for example with
	 * Double.parseDouble, before any numeric use.
	 */
	private String _mEpicenterLat;
	private String _mEpicenterLon;
	/**
	 * The depth is an int whose unit sits in a separate string, so the number is only meaningful
	 * together with _mEpicenterDepthUnit; an unset depth reads as 0.
	 */
	private int _mEpicenterDepth;
	private String _mEpicenterDepthUnit;
	/**
	 * The magnitude and the seismic intensities are stored as strings, so they can hold
	 * non-numeric text and need parsing before any numeric use.
	 */
	private String _mEpicenterMagnitude;
	private String _mMaxSeismicIntensity;
	/**
	 * The point of maximum intensity has both a code and a name, and nothing here checks that they
	 * refer to the same point.
	 */
	private String _mMaxSeismicIntensityPointCode;
	private String _mMaxSeismicIntensityPointName;
	private String _mNote;
	/**
	 * The observation point name and its intensity are set independently of each other.
	 */
	private String _mObservationPointName;
	private String _mObservationSeismicIntensity;
	private String _mImgUrl;

	
	/**
	 * 基準日時
	 * @return - _mRefDatetime
	 */
	public String getRefDatetime() {
		return _mRefDatetime;
	}
	/**
	 * 基準日時
	 * @param value - 日時文字列
	 */
	public void setRefDatetime(String value) {
		_mRefDatetime = value;
	}
	/**
	 * 地震発生日時
	 * @return - _mEarthquakDateTime
	 */
	public String getEarthquakDateTime() {
		return _mEarthquakDateTime;
	}
	/**
	 * 地震発生日時
	 * @param value - 地震発生日時
	 */
	public void setEarthquakDateTime(String value) {
		_mEarthquakDateTime = value;
	}
	public String getEventCode() {
		return _mEventCode;
	}
	public void setEventCode(String value) {
		_mEventCode = value;
	}
	public int getEpicenterCode() {
		return _mEpicenterCode;
	}
	public void setEpicenterCode(int value) {
		_mEpicenterCode = value;
	}
	public String getEpicenterName() {
		return _mEpicenterName;
	}
	public void setEpicenterName(String value) {
		_mEpicenterName = value;
	}
	public String getEpicenterLocation() {
		return _mEpicenterLocation;
	}
	public void setEpicenterLocation(String value) {
		_mEpicenterLocation = value;
	}
	public String getEpicenterLat() {
		return _mEpicenterLat;
	}
	public void setEpicenterLat(String value) {
		_mEpicenterLat = value;
	}
	public String getEpicenterLon() {
		return _mEpicenterLon;
	}
	public void setEpicenterLon(String value) {
		_mEpicenterLon = value;
	}
	public int getEpicenterDepth() {
		return _mEpicenterDepth;
	}
	public void setEpicenterDepth(int value) {
		_mEpicenterDepth = value;
	}
	public String getEpicenterDepthUnit() {
		return _mEpicenterDepthUnit;
	}
	public void setEpicenterDepthUnit(String value) {
		_mEpicenterDepthUnit = value;
	}
	public String getEpicenterMagnitude() {
		return _mEpicenterMagnitude;
	}
	public void setEpicenterMagnitude(String value) {
		_mEpicenterMagnitude = value;
	}
	public String getMaxSeismicIntensity() {
		return _mMaxSeismicIntensity;
	}
	public void setMaxSeismicIntensity(String value) {
		_mMaxSeismicIntensity = value;
	}
	public String getMaxSeismicIntensityPointCode() {
		return _mMaxSeismicIntensityPointCode;
	}
	public void setMaxSeismicIntensityPointCode(String value) {
		_mMaxSeismicIntensityPointCode = value;
	}
	public String getMaxSeismicIntensityPointName() {
		return _mMaxSeismicIntensityPointName;
	}
	public void setMaxSeismicIntensityPointName(String value) {
		_mMaxSeismicIntensityPointName = value;
	}
	public String getNote() {
		return _mNote;
	}
	public void setNote(String value) {
		_mNote = value;
	}
	public String getObservationPointName() {
		return _mObservationPointName;
	}
	public void setObservationPointName(String value) {
		_mObservationPointName = value;
	}
	public String getObservationSeismicIntensity() {
		return _mObservationSeismicIntensity;
	}
	public void setObservationSeismicIntensity(String value) {
		_mObservationSeismicIntensity = value;
	}
	/**
	 * The URL is returned exactly as it was stored; nothing checks that it is well formed.
	 */
	public String getImgUrl() {
		return _mImgUrl;
	}
	public void setImgUrl(String value) {
		_mImgUrl = value;
	}
}
