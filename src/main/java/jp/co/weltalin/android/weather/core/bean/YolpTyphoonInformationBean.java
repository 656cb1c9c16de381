package jp.co.weltalin.android.weather.core.bean;

import java.util.List;

/**
 * Summary of all typhoons at one analysis time, plus a list of per-typhoon beans. Flags are ints,
 * not booleans, and are stored as given.
 */
public class YolpTyphoonInformationBean implements WeatherBean {

	// 分析時刻
	private String _mRefTime;
	private String _mTyphoonObservation;
	
	// 台風有無フラグ
	private int _mTyphoonFlag;
	// 台風接近フラグ
	private int _mApproachFlag;
	
	/**
	 * This is an int despite the isForecast5Days getter name, so callers compare values rather
	 * than test it as a boolean.
	 */
	private int _mForecast5Days;
	
	/**
	 * Approach numbers are ints while typhoon numbers are strings. Nothing ties the two arrays
	 * together or checks their lengths.
	 */
	private int[] _mApproachNumber;
	private String[] _mTyphoonNumber;
	
	private String _mBoundingBox3Days;
	private String _mBoundingBox5Days;
	
	/**
	 * The entire-range values mirror the 5-day flag and bounding boxes above. They are set
	 * independently and are never derived from them.
	 */
	private int _mEntireForecast5Days;
	private String _mEntireBoundingBox3Days;
	private String _mEntireBoundingBox5Days;
	
	private String _mRainObservation;
	
	// 台風収集リスト
	private List<YolpTyphoonBean> _mTyphoonBeanList;

	/**
	 * @return the _mApproachFlag
	 */
	public int getApproachFlag() {
		return _mApproachFlag;
	}

	/**
	 * @return the _mApproachNumber
	 */
	public int[] getApproachNumber() {
		return _mApproachNumber;
	}

	/**
	 * @return the _mBoundingBox3Days
	 */
	public String getBoundingBox3Days() {
		return _mBoundingBox3Days;
	}

	/**
	 * @return the _mBoundingBox5Days
	 */
	public String getBoundingBox5Days() {
		return _mBoundingBox5Days;
	}

	/**
	 * @return the _mEntireBoundingBox3Days
	 */
	public String getEntireBoundingBox3Days() {
		return _mEntireBoundingBox3Days;
	}

	/**
	 * @return the _mEntireBoundingBox5Days
	 */
	public String getEntireBoundingBox5Days() {
		return _mEntireBoundingBox5Days;
	}

	/**
	 * @return the _mEntireForecast5Days
	 */
	public int getEntireForecast5Days() {
		return _mEntireForecast5Days;
	}

	/**
	 * @return the _mRainObservation
	 */
	public String getRainObservation() {
		return _mRainObservation;
	}

	/**
	 * @return the _mRefTime
	 */
	public String getRefTime() {
		return _mRefTime;
	}

	/**
	 * @return the _mTyphoonFlag
	 */
	public int getTyphoonFlag() {
		return _mTyphoonFlag;
	}

	/**
	 * @return the _mTyphoonBeanList
	 */
	public List<YolpTyphoonBean> getTyphoonList() {
		// Returns the stored list itself, null until set. Its size need not match the typhoon
		// number array.
		return _mTyphoonBeanList;
	}

	/**
	 * @return the _mTyphoonNumber
	 */
	public String[] getTyphoonNumber() {
		return _mTyphoonNumber;
	}

	/**
	 * @return the _mTyphoonObservation
	 */
	public String getTyphoonObservation() {
		return _mTyphoonObservation;
	}

	/**
	 * @return the _mForecast5Days
	 */
	public int isForecast5Days() {
		// Returns the int as stored, not a boolean.
		return _mForecast5Days;
	}

	/**
	 * @param approachFlag the _mApproachFlag to set
	 */
	public void setApproachFlag(int approachFlag) {
		this._mApproachFlag = approachFlag;
	}

	/**
	 * @param approachNumber the _mApproachNumber to set
	 */
	public void setApproachNumber(int[] approachNumber) {
		this._mApproachNumber = approachNumber;
	}

	/**
	 * @param boundingBox3Days the _mBoundingBox3Days to set
	 */
	public void setBoundingBox3Days(String boundingBox3Days) {
		this._mBoundingBox3Days = boundingBox3Days;
	}

	/**
	 * @param boundingBox5Days the _mBoundingBox5Days to set
	 */
	public void setBoundingBox5Days(String boundingBox5Days) {
		this._mBoundingBox5Days = boundingBox5Days;
	}

	/**
	 * @param entireBoundingBox3Days the _mEntireBoundingBox3Days to set
	 */
	public void setEntireBoundingBox3Days(String entireBoundingBox3Days) {
		this._mEntireBoundingBox3Days = entireBoundingBox3Days;
	}

	/**
	 * @param entireBoundingBox5Days the _mEntireBoundingBox5Days to set
	 */
	public void setEntireBoundingBox5Days(String entireBoundingBox5Days) {
		this._mEntireBoundingBox5Days = entireBoundingBox5Days;
	}

	/**
	 * @param entireForecast5Days the _mEntireForecast5Days to set
	 */
	public void setEntireForecast5Days(int entireForecast5Days) {
		this._mEntireForecast5Days = entireForecast5Days;
	}

	/**
	 * @param forecast5Days the _mForecast5Days to set
	 */
	public void setForecast5Days(int forecast5Days) {
		this._mForecast5Days = forecast5Days;
	}

	/**
	 * @param rainObservation the _mRainObservation to set
	 */
	public void setRainObservation(String rainObservation) {
		this._mRainObservation = rainObservation;
	}

	/**
	 * @param refTime the _mRefTime to set
	 */
	public void setRefTime(String refTime) {
		this._mRefTime = refTime;
	}

	/**
	 * @param typhoonFlag the _mTyphoonFlag to set
	 */
	public void setTyphoonFlag(int typhoonFlag) {
		this._mTyphoonFlag = typhoonFlag;
	}

	/**
	 * @param typhoonList the _mTyphoonBeanList to set
	 */
	public void setTyphoonList(List<YolpTyphoonBean> typhoonList) {
		this._mTyphoonBeanList = typhoonList;
	}

	/**
	 * @param typhoonNumber the _mTyphoonNumber to set
	 */
	public void setTyphoonNumber(String[] typhoonNumber) {
		this._mTyphoonNumber = typhoonNumber;
	}

	/**
	 * @param typhoonObservation the _mTyphoonObservation to set
	 */
	public void setTyphoonObservation(String typhoonObservation) {
		this._mTyphoonObservation = typhoonObservation;
	}

}
