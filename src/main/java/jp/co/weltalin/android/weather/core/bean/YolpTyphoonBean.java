package jp.co.weltalin.android.weather.core.bean;

/**
 * One typhoon's analysis. Most values, including pressure and wind speeds, are kept as the strings
 * given, so units and format are left to the caller.
 */
public class YolpTyphoonBean implements WeatherBean {
	
	// 分析時刻
	private String _mRefTime;
	// 台風番号
	private int _mTyphoonNumber;
	// 台風名(英字)
	private String _mName;
	// 台風名(カナ)
	private String _mNameKana;
	// 台風位置(ラベル)
	private String _mLocation;
	// 台風位置(緯度経度)
	private String _mCoordinate;
	// 経度
	private Double _mLon;
	// 緯度
	private Double _mLat;
	// 中心気圧
	private String _mCenterPressure;
	// 最大風速
	private String _mMaxWindSpeed;
	// 最大瞬間風速
	private String _mInstWindSpeed;
	// 大きさ
	private String _mScale;
	// 強さ
	private String _mIntensity;
	// 移動速度
	private String _mMovingSpeed;
	// 移動方向
	private String _mMovingDirection;
	// 観測時刻
	private String _mObservationTime;
	// 暴風警戒域
	private String _mStormArea;
	// 強風域
	private String _mGaleArea;
	/**
	 * Bounding boxes are kept as unparsed strings. Nothing here checks their format or that the
	 * 5-day box contains the 3-day box.
	 */
	private String _mBoundingBox3Days;
	private String _mBoundingBox5Days;
	/**
	 * Null until set. The length is never checked, so the array need not hold five entries.
	 */
	private String[] _mForecast5Days; 

	public String getBoundingBox3Days() {
		return _mBoundingBox3Days;
	}

	public String getBoundingBox5Days() {
		return _mBoundingBox5Days;
	}

	/**
	 * @return the _mCenterPressure
	 */
	public String getCenterPressure() {
		return _mCenterPressure;
	}

	/**
	 * @return the _mCoordinate
	 */
	public String getCoordinate() {
		// The coordinate text and the numeric latitude and longitude are set separately, and
		// nothing keeps them in agreement.
		return _mCoordinate;
	}

	/**
	 * @return the _mForecast5Days
	 */
	public String[] getForecast5Days() {
		// The caller receives the array itself, so writing into it changes this bean.
		return _mForecast5Days;
	}

	/**
	 * @return the _mGaleArea
	 */
	public String getGaleArea() {
		return _mGaleArea;
	}

	/**
	 * @return the _mInstWindSpeed
	 */
	public String getInstWindSpeed() {
		return _mInstWindSpeed;
	}

	/**
	 * @return the _mIntensity
	 */
	public String getIntensity() {
		return _mIntensity;
	}

	/**
	 * @return the _mLat
	 */
	public Double getLat() {
		// Latitude and longitude are boxed Double and may be null. Unboxing a null into a double
		// throws NullPointerException.
		return _mLat;
	}

	/**
	 * @return the _mLocation
	 */
	public String getLocation() {
		return _mLocation;
	}

	/**
	 * @return the _mLon
	 */
	public Double getLon() {
		return _mLon;
	}

	/**
	 * @return the _mMaxWindSpeed
	 */
	public String getMaxWindSpeed() {
		return _mMaxWindSpeed;
	}

	/**
	 * @return the _mMovingDirection
	 */
	public String getMovingDirection() {
		return _mMovingDirection;
	}

	/**
	 * @return the _mMovingSpeed
	 */
	public String getMovingSpeed() {
		return _mMovingSpeed;
	}

	/**
	 * @return the _mName
	 */
	public String getName() {
		return _mName;
	}

	/**
	 * @return the _mNameKana
	 */
	public String getNameKana() {
		return _mNameKana;
	}

	/**
	 * @return the _mObservationTime
	 */
	public String getObservationTime() {
		return _mObservationTime;
	}

	/**
	 * @return the _mRefTime
	 */
	public String getRefTime() {
		return _mRefTime;
	}

	/**
	 * @return the _mScale
	 */
	public String getScale() {
		return _mScale;
	}

	/**
	 * @return the _mStormArea
	 */
	public String getStormArea() {
		return _mStormArea;
	}

	/**
	 * @return the _mTyphoonNumber
	 */
	public int getTyphoonNumber() {
		// Zero is the default, so it cannot tell an unset typhoon number from a set one.
		return _mTyphoonNumber;
	}

	public void setBoundingBox3Days(String mBoundingBox3Days) {
		this._mBoundingBox3Days = mBoundingBox3Days;
	}

	public void setBoundingBox5Days(String mBoundingBox5Days) {
		this._mBoundingBox5Days = mBoundingBox5Days;
	}

	/**
	 * @param centerPressure the _mCenterPressure to set
	 */
	public void setCenterPressure(String centerPressure) {
		this._mCenterPressure = centerPressure;
	}

	/**
	 * @param coordinate the _mCoordinate to set
	 */
	public void setCoordinate(String coordinate) {
		this._mCoordinate = coordinate;
	}

	/**
	 * @param forecast5Days the _mForecast5Days to set
	 */
	public void setForecast5Days(String[] forecast5Days) {
		// Keeps the caller's array without copying it.
		this._mForecast5Days = forecast5Days;
	}

	/**
	 * @param galeArea the _mGaleArea to set
	 */
	public void setGaleArea(String galeArea) {
		this._mGaleArea = galeArea;
	}

	/**
	 * @param instWindSpeed the _mInstWindSpeed to set
	 */
	public void setInstWindSpeed(String instWindSpeed) {
		this._mInstWindSpeed = instWindSpeed;
	}

	/**
	 * @param intensity the _mIntensity to set
	 */
	public void setIntensity(String intensity) {
		this._mIntensity = intensity;
	}

	/**
	 * @param lat the _mLat to set
	 */
	public void setLat(Double lat) {
		this._mLat = lat;
	}

	/**
	 * @param location the _mLocation to set
	 */
	public void setLocation(String location) {
		this._mLocation = location;
	}

	/**
	 * @param lon the _mLon to set
	 */
	public void setLon(Double lon) {
		this._mLon = lon;
	}

	/**
	 * @param maxWindSpeed the _mMaxWindSpeed to set
	 */
	public void setMaxWindSpeed(String maxWindSpeed) {
		this._mMaxWindSpeed = maxWindSpeed;
	}

	/**
	 * @param movingDirection the _mMovingDirection to set
	 */
	public void setMovingDirection(String movingDirection) {
		this._mMovingDirection = movingDirection;
	}

	/**
	 * @param movingSpeed the _mMovingSpeed to set
	 */
	public void setMovingSpeed(String movingSpeed) {
		this._mMovingSpeed = movingSpeed;
	}

	/**
	 * @param name the _mName to set
	 */
	public void setName(String name) {
		this._mName = name;
	}

	/**
	 * @param nameKana the _mNameKana to set
	 */
	public void setNameKana(String nameKana) {
		this._mNameKana = nameKana;
	}

	/**
	 * @param observationTime the _mObservationTime to set
	 */
	public void setObservationTime(String observationTime) {
		this._mObservationTime = observationTime;
	}

	/**
	 * @param refTime the _mRefTime to set
	 */
	public void setRefTime(String refTime) {
		this._mRefTime = refTime;
	}

	/**
	 * @param scale the _mScale to set
	 */
	public void setScale(String scale) {
		this._mScale = scale;
	}

	/**
	 * @param stormArea the _mStormArea to set
	 */
	public void setStormArea(String stormArea) {
		this._mStormArea = stormArea;
	}

	/**
	 * @param typhoonNumber the _mTyphoonNumber to set
	 */
	public void setTyphoonNumber(int typhoonNumber) {
		this._mTyphoonNumber = typhoonNumber;
	}
	
}
