/*
 * Carries one registered point as mutable fields: location, area and prefecture names, display
 * order, several independent flags and widget values. Every setter assigns its argument unchanged
 * and every getter returns the stored value. No field is derived from another, so whoever fills
 * the bean keeps the address and coordinates consistent.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherRegisteredPointBean implements WeatherBean {

	/**
	 * Stored as given; this class neither sorts points nor checks that two points hold different
	 * values here.
	 */
	private int _mViewSort;
	/**
	 * Coordinates are strings taken as given, with no parsing or range check.
	 */
	private String _mLatitude;
	private String _mLongitude;
	private int _mJisCode;
	private String _mAreaName;
	private int _mLeisureCode;
	/**
	 * The six boolean flags start false and are set one by one, so any combination can be stored,
	 * including several true at once.
	 */
	private boolean _mIsGeoLocation;
	private boolean _mIsNotification;
	private boolean _mIsTransition;
	private boolean _mIsSearchArea;
	private boolean _mIsYFlg;
	private boolean _mIsDefaultShowPoint;
	private String _mAddress;
	private String _mPrefName;
	/**
	 * Reads 0 until set, as every int field here does, and nothing checks it against any other
	 * bean.
	 */
	private int _mRegisteredPointId;
	/**
	 * The three widget values are plain ints with no range check and stay 0 unless a caller sets
	 * them.
	 */
	private int _mWidgetDesign;
	private int _mWidgetType;
	private int _mWidgetId;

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

	public int getLeisureCode() {
		return _mLeisureCode;
	}

	public String getLongitude() {
		return _mLongitude;
	}

	public String getPrefName() {
		return _mPrefName;
	}

	public int getRegisteredPointId() {
		return _mRegisteredPointId;
	}

	public int getViewSort() {
		return _mViewSort;
	}

	public int getWidgetDesign() {
		return _mWidgetDesign;
	}

	public int getWidgetId() {
		return _mWidgetId;
	}

	public int getWidgetType() {
		return _mWidgetType;
	}

	public boolean isDefaultShowPoint() {
		return _mIsDefaultShowPoint;
	}

	public boolean isGeoLocation() {
		return _mIsGeoLocation;
	}

	public boolean isNotification() {
		return _mIsNotification;
	}

	public boolean isSearchArea() {
		return _mIsSearchArea;
	}

	public boolean isTransition() {
		return _mIsTransition;
	}

	public boolean isYFlg() {
		return _mIsYFlg;
	}

	public void setAddress(String address) {
		_mAddress = address;
	}

	public void setAreaName(String areaName) {
		_mAreaName = areaName;
	}

	public void setIsDefaultShowPoint(boolean isDefaultShowPoint) {
		_mIsDefaultShowPoint = isDefaultShowPoint;
	}

	public void setIsGeoLocation(boolean isGeoLocation) {
		_mIsGeoLocation = isGeoLocation;
	}

	public void setIsNotification(boolean isNotification) {
		_mIsNotification = isNotification;
	}

	public void setIsSearchArea(boolean isSearchArea) {
		_mIsSearchArea = isSearchArea;
	}

	public void setIsTransition(boolean isTransition) {
		_mIsTransition = isTransition;
	}

	public void setIsYFlg(boolean isYFlg) {
		_mIsYFlg = isYFlg;
	}

	public void setJisCode(int jisCode) {
		_mJisCode = jisCode;
	}

	public void setLatitude(String latitude) {
		_mLatitude = latitude;
	}

	public void setLeisureCode(int leisureCode) {
		_mLeisureCode = leisureCode;
	}

	public void setLongitude(String longitude) {
		_mLongitude = longitude;
	}

	public void setPrefName(String prefName) {
		_mPrefName = prefName;
	}

	public void setRegisteredPointId(int registeredPointId) {
		_mRegisteredPointId = registeredPointId;
	}

	public void setViewSort(int viewSort) {
		_mViewSort = viewSort;
	}

	public void setWidgetDesign(int widgetDesign) {
		_mWidgetDesign = widgetDesign;
	}

	public void setWidgetId(int widgetId) {
		_mWidgetId = widgetId;
	}

	public void setWidgetType(int widgetType) {
		_mWidgetType = widgetType;
	}

}
