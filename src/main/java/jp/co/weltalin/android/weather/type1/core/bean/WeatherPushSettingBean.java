package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * プッシュ通知の設定情報を保持したBeanクラスです。
 */
public class WeatherPushSettingBean implements WeatherBean {

	/** 市区町村コード */
	private int _mJisCode;

	/** 地点名(市区町村名) */
	private String _mAreaName;

	/** 緯度経度の住所(現在地からの地点設定の場合) */
	private String _mAddress;

	/** 緯度経度(現在地からの地点設定の場合) */
	private String _mLongitude;

	/** 緯度経度(現在地からの地点設定の場合) */
	private String _mLatitude;

	/** プッシュ通知タイプ */
	private int _mPushType;

	/** プッシュ通知トピックID */
	private String _mPushTopicId;

	/** プッシュ通知条件(雨、虹、花粉、警報・注意報) */
	private int _mPushCondition;

    /** プッシュ通知時刻 */
    private String _mPushTime;

	/** 登録地点ID */
	private int _mRegisteredPointId;

	/** 検索地点フラグ */
	private boolean _mIsSearchArea;

	/**
	 * 市区町村コードを取得します。
	 * @return 市区町村コード
	 */
	public int getJisCode() {
		// Returns 0 until setJisCode is called, because the field has no initializer.
		return _mJisCode;
	}

	/**
	 * 市区町村コードを設定します。
	 * @param jisCode 市区町村コード
	 */
	public void setJisCode(int jisCode) {
		this._mJisCode = jisCode;
	}

	/**
	 * 地点名(市区町村名)を取得します。
	 * @return 地点名(市区町村名)
	 */
	public String getAreaName() {
		// Returns null until setAreaName is called.
		return _mAreaName;
	}

	/**
	 * 地点名(市区町村名)を設定します。
	 * @param areaName 地点名(市区町村名)
	 */
	public void setAreaName(String areaName) {
		this._mAreaName = areaName;
	}

	/**
	 * 緯度経度の住所(現在地からの地点設定の場合)を取得します。
	 * @return 緯度経度の住所(現在地からの地点設定の場合)
	 */
	public String getAddress() {
		return _mAddress;
	}

	/**
     * 緯度経度の住所(現在地からの地点設定の場合)を設定します。
	 * @param address 緯度経度の住所(現在地からの地点設定の場合)
	 */
	public void setAddress(String address) {
		this._mAddress = address;
	}

	/**
	 * 緯度経度(現在地からの地点設定の場合)を取得します。
	 * @return 緯度経度(現在地からの地点設定の場合)
	 */
	public String getLongitude() {
		// Kept as text with no parsing or range check; callers that need a number parse it. Null
		// until set.
		return _mLongitude;
	}

	/**
	 * 緯度経度(現在地からの地点設定の場合)を設定します。
	 * @param longitude 緯度経度(現在地からの地点設定の場合)
	 */
	public void setLongitude(String longitude) {
		this._mLongitude = longitude;
	}

	/**
     * 緯度経度(現在地からの地点設定の場合)を取得します。
	 * @return 緯度経度(現在地からの地点設定の場合)
	 */
	public String getLatitude() {
		// Like longitude, stored as text, unchecked, and null until set.
		return _mLatitude;
	}

	/**
     * 緯度経度(現在地からの地点設定の場合)を設定します。
	 * @param latitude 緯度経度(現在地からの地点設定の場合)
	 */
	public void setLatitude(String latitude) {
		this._mLatitude = latitude;
	}

	/**
	 * プッシュ通知タイプを取得します。
	 * @return プッシュ通知タイプ
	 */
	public int getPushType() {
		// Any int is kept without checking, and 0 means either unset or set to 0.
		return _mPushType;
	}

	/**
	 * プッシュ通知タイプを設定します。
	 * @param pushType プッシュ通知タイプ
	 */
	public void setPushType(int pushType) {
		this._mPushType = pushType;
	}

	/**
	 * プッシュ通知トピックIDを取得します。
	 * @return プッシュ通知トピックID
	 */
	public String getPushTopicId() {
		return _mPushTopicId;
	}

	/**
	 * プッシュ通知トピックIDを設定します。
	 * @param pushTopicId プッシュ通知トピックID
	 */
	public void setPushTopicId(String pushTopicId) {
		this._mPushTopicId = pushTopicId;
	}

	/**
	 * プッシュ通知条件(雨、虹、花粉、警報・注意報)を取得します。
	 * @return プッシュ通知条件(雨、虹、花粉、警報・注意報)
	 */
	public int getPushCondition() {
		// A single int covers all conditions; this class neither splits nor validates it.
		return _mPushCondition;
	}

	/**
	 * プッシュ通知条件(雨、虹、花粉、警報・注意報)を設定します。
	 * @param pushCondition プッシュ通知条件(雨、虹、花粉、警報・注意報)
	 */
	public void setPushCondition(int pushCondition) {
		this._mPushCondition = pushCondition;
	}

	/**
     * プッシュ通知時刻を取得します。
     * @return プッシュ通知時刻
	 */
	public String getPushTime() {
	    // Stored as text exactly as given, with no time format check.
	    return _mPushTime;
	}

	/**
     * プッシュ通知時刻を設定します。
     * @param pushTime プッシュ通知時刻
	 */
	public void setPushTime(String pushTime) {
	    this._mPushTime = pushTime;
	}

	/**
	 * 登録地点IDを取得します。
	 * @return 登録地点ID
	 */
	public int getRegisteredPointId() {
		return _mRegisteredPointId;
	}

	/**
	 * 登録地点IDを設定します。
	 * @param registeredPointId 登録地点ID
	 */
	public void setRegisteredPointId(int registeredPointId) {
		this._mRegisteredPointId = registeredPointId;
	}

	/**
	 * 検索地点フラグを取得します。
	 * @return 検索地点フラグ
	 */
	public boolean isSearchArea() {
		// False until setIsSearchArea is called.
		return _mIsSearchArea;
	}

	/**
	 * 検索地点フラグを設定します。
	 * @param isSearchArea 検索地点フラグ
	 */
	public void setIsSearchArea(boolean isSearchArea) {
		this._mIsSearchArea = isSearchArea;
	}

}
