/*
 * Keeps review-request counters, status and a version string as five mutable fields, each set and
 * read unchanged; the bean does no counting or comparing itself.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherReviewRequestBean implements WeatherBean {

	/**
	 * Each count and status has an UpdUser counterpart stored separately. Setting one leaves the
	 * other untouched, so the pair stays in step only if callers set both.
	 */
	private int _mStartUpDays;
	private int _mStartUpDaysUpdUser;
	private int _mShowStatus;
	private int _mShowStatusUpdUser;
	private String _mVersion;

	public int getShowStatus() {
		return _mShowStatus;
	}

	public int getShowStatusUpdUser() {
		return _mShowStatusUpdUser;
	}

	public int getStartUpDays() {
		return _mStartUpDays;
	}

	public int getStartUpDaysUpdUser() {
		return _mStartUpDaysUpdUser;
	}

	public String getVersion() {
		return _mVersion;
	}

	public void setShowStatus(int showStatus) {
		_mShowStatus = showStatus;
	}

	public void setShowStatusUpdUser(int showStatusUpdUser) {
		_mShowStatusUpdUser = showStatusUpdUser;
	}

	public void setStartUpDays(int startUpDays) {
		_mStartUpDays = startUpDays;
	}

	public void setStartUpDaysUpdUser(int startUpDaysUpdUser) {
		_mStartUpDaysUpdUser = startUpDaysUpdUser;
	}

	public void setVersion(String version) {
		_mVersion = version;
	}
}
