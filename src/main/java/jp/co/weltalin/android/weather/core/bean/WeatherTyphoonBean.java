/*
 * Records one typhoon observation: number and display number, name, position, pressure, speeds,
 * wind areas, scale and intensity, text fields and an image link. Each setter assigns its argument
 * unchanged and each getter returns it. Measured values and their units are kept in separate
 * fields and are not combined or converted here.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherTyphoonBean implements WeatherBean {

	/**
	 * When the type is serializable, Java serialization checks this constant against a stored
	 * form, so altering it stops older stored forms from being read back.
	 */
	private static final long serialVersionUID = 7788630102816671616L;

	/**
	 * The display number is an int while the typhoon number is a string; both are kept as given,
	 * and neither is derived from the other.
	 */
	private int _mDisplayTyphoonNumber;
	/**
	 * Mode is a bare int with no range check, and it reads 0 until set.
	 */
	private int _mTyphoonMode;
	/**
	 * Pressure, moving speed and instantaneous wind speed are ints, each paired with its own unit
	 * string. A pressure of 960, for instance, only has meaning together with its unit field.
	 */
	private int _mCenterPressure;
	private int _mMovingSpeed;
	private int _mInstWindSpeed;

	private String _mTyphoonNumber;
	private String _mTyphoonLocation;
	private String _mImgUrl;
	private String _mMovingDirection;
	private String _mRefDatetime;
	/**
	 * The wide and narrow gale and storm areas are independent strings, so nothing checks that a
	 * narrow value is the smaller.
	 */
	private String _mStormWideArea;
	private String _mCenterPressureUnit;
	private String _mTyphoonName;
	/**
	 * Latitude and longitude are strings with no parsing or range check.
	 */
	private String _mTyphoonLon;
	private String _mGaikyo;
	/**
	 * Maximum wind speed is a string with no unit field, unlike the int instantaneous wind speed,
	 * so a caller must parse it for any numeric use.
	 */
	private String _mMaxWindSpeed;
	private String _mTyphoonIntensity;
	private String _mStormNarrowArea;
	private String _mGaleNarrowArea;
	private String _mMovingSpeedUnit;
	/**
	 * Observation time and reference datetime are separate strings, with no format check and no
	 * ordering between them.
	 */
	private String _mObservationTime;
	private String _mTyphoonLat;
	private String _mGaleWideArea;
	private String _mInstWindSpeedUnit;
	private String _mTyphoonScale;

	public int getCenterPressure() {
		return _mCenterPressure;
	}

	public String getCenterPressureUnit() {
		return _mCenterPressureUnit;
	}

	public int getDisplayTyphoonNumber() {
		return _mDisplayTyphoonNumber;
	}

	public String getGaikyo() {
		return _mGaikyo;
	}

	public String getGaleNarrowArea() {
		return _mGaleNarrowArea;
	}

	public String getGaleWideArea() {
		return _mGaleWideArea;
	}

	public String getImgUrl() {
		return _mImgUrl;
	}

	public int getInstWindSpeed() {
		return _mInstWindSpeed;
	}

	public String getInstWindSpeedUnit() {
		return _mInstWindSpeedUnit;
	}

	public String getMaxWindSpeed() {
		return _mMaxWindSpeed;
	}

	public String getMovingDirection() {
		return _mMovingDirection;
	}

	public int getMovingSpeed() {
		return _mMovingSpeed;
	}

	public String getMovingSpeedUnit() {
		return _mMovingSpeedUnit;
	}

	public String getObservationTime() {
		return _mObservationTime;
	}

	public String getRefDatetime() {
		return _mRefDatetime;
	}

	public String getStormNarrowArea() {
		return _mStormNarrowArea;
	}

	public String getStormWideArea() {
		return _mStormWideArea;
	}

	public String getTyphoonIntensity() {
		return _mTyphoonIntensity;
	}

	public String getTyphoonLat() {
		return _mTyphoonLat;
	}

	public String getTyphoonLocation() {
		return _mTyphoonLocation;
	}

	public String getTyphoonLon() {
		return _mTyphoonLon;
	}

	public int getTyphoonMode() {
		return _mTyphoonMode;
	}

	public String getTyphoonName() {
		return _mTyphoonName;
	}

	public String getTyphoonNumber() {
		return _mTyphoonNumber;
	}

	public String getTyphoonScale() {
		return _mTyphoonScale;
	}

	public void setCenterPressure( final int centerPressure ) {
		_mCenterPressure = centerPressure;
	}

	public void setCenterPressureUnit( final String centerPressureUnit ) {
		_mCenterPressureUnit = centerPressureUnit;
	}

	public void setDisplayTyphoonNumber( final int displayTyphoonNumber ) {
		_mDisplayTyphoonNumber = displayTyphoonNumber;
	}

	public void setGaikyo( final String gaikyo ) {
		_mGaikyo = gaikyo;
	}

	public void setGaleNarrowArea( final String galeNarrowArea ) {
		_mGaleNarrowArea = galeNarrowArea;
	}

	public void setGaleWideArea( final String galeWideArea ) {
		_mGaleWideArea = galeWideArea;
	}

	public void setImgUrl( final String imgUrl ) {
		_mImgUrl = imgUrl;
	}

	public void setInstWindSpeed( final int instWindSpeed ) {
		_mInstWindSpeed = instWindSpeed;
	}

	public void setInstWindSpeedUnit( final String instWindSpeedUnit ) {
		_mInstWindSpeedUnit = instWindSpeedUnit;
	}

	public void setMaxWindSpeed( final String maxWindSpeed ) {
		_mMaxWindSpeed = maxWindSpeed;
	}

	public void setMovingDirection( final String movingDirection ) {
		_mMovingDirection = movingDirection;
	}

	public void setMovingSpeed( final int movingSpeed ) {
		_mMovingSpeed = movingSpeed;
	}

	public void setMovingSpeedUnit( final String movingSpeedUnit ) {
		_mMovingSpeedUnit = movingSpeedUnit;
	}

	public void setObservationTime( final String observationTime ) {
		_mObservationTime = observationTime;
	}

	public void setRefDatetime( final String refDatetime ) {
		_mRefDatetime = refDatetime;
	}

	public void setStormNarrowArea( final String stormNarrowArea ) {
		_mStormNarrowArea = stormNarrowArea;
	}

	public void setStormWideArea( final String stormWideArea ) {
		_mStormWideArea = stormWideArea;
	}

	public void setTyphoonIntensity( final String typhoonIntensity ) {
		_mTyphoonIntensity = typhoonIntensity;
	}

	public void setTyphoonLat( final String typhoonLat ) {
		_mTyphoonLat = typhoonLat;
	}

	public void setTyphoonLocation( final String typhoonLocation ) {
		_mTyphoonLocation = typhoonLocation;
	}

	public void setTyphoonLon( final String typhoonLon ) {
		_mTyphoonLon = typhoonLon;
	}

	public void setTyphoonMode( final int typhoonMode ) {
		_mTyphoonMode = typhoonMode;
	}

	public void setTyphoonName( final String typhoonName ) {
		_mTyphoonName = typhoonName;
	}

	public void setTyphoonNumber( final String typhoonNumber ) {
		_mTyphoonNumber = typhoonNumber;
	}

	public void setTyphoonScale( final String typhoonScale ) {
		_mTyphoonScale = typhoonScale;
	}

}
