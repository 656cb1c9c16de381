/*
 * Holds one service-status entry for a rail line as five strings, each stored and returned
 * unchanged. The status code is text, not a number, so comparing codes compares strings.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherTransitDiainfoBean implements WeatherBean {

	private String _mStatusCode;
	private String _mStatus;
	private String _mMessage;
	private String _mDisplayRailName;
	/**
	 * Kept as given with no date parsing, so ordering entries by this field orders them as text.
	 */
	private String _mUpdateDate;

	public String getDisplayRailName() {
		return _mDisplayRailName;
	}

	public String getMessage() {
		return _mMessage;
	}

	public String getStatus() {
		return _mStatus;
	}

	public String getStatusCode() {
		return _mStatusCode;
	}

	public String getUpdateDate() {
		return _mUpdateDate;
	}

	public void setDisplayRailName( final String displayRailName ) {
		_mDisplayRailName = displayRailName;
	}

	public void setMessage( final String message ) {
		_mMessage = message;
	}

	public void setStatus( final String status ) {
		_mStatus = status;
	}

	public void setStatusCode( final String statusCode ) {
		_mStatusCode = statusCode;
	}

	public void setUpdateDate( final String updateDate ) {
		_mUpdateDate = updateDate;
	}

}
