package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 地域検索結果を保持するクラス
 */
public class WeatherAreaSearchBean implements WeatherBean {
	/**
	 * No serialVersionUID is declared here, unlike WeatherAreaBean.
	 */
	private String _mPrefName;
	/**
	 * The JIS code is an int, so a code with a leading zero loses it, and an unset value reads as
	 * 0.
	 */
	private int _mJisCode;
	private String _mJisName;
	private String _mSearchAreaName;
	private String _mAddress;
	private String _mCategory;
	private String _mLongitude;
	private String _mLatitude;
	/**
	 * Information text is stored as given, with no format rule.
	 */
	private String _mInformation;
	/**
	 * The history id reads as 0 until it is set, so 0 cannot be told apart from "no history".
	 */
	private int _mHistoryId;
	
	/**
	 * 都道府県を取得します。
	 * @return 都道府県
	 */
	public String getPrefName() {
		return _mPrefName;
	}
	/**
	 * 都道府県を設定します。
	 * @param value 都道府県
	 */
	public void setPrefName(String value) {
		_mPrefName = value;
	}


	/**
	 * JISコードを取得します。
	 * @return JISコード
	 */
	public int getJisCode() {
		return _mJisCode;
	}
	/**
	 * JISコードを設定します。
	 * @param value JISコード
	 */
	public void setJisCode(int value) {
		_mJisCode = value;
	}
	
	/**
	 * 市区町村を取得します。
	 * @return 市区町村名
	 */
	public String getJisName() {
		return _mJisName;
	}
	/**
	 * 市区町村を設定します。
	 * @param value 市区町村名
	 */
	public void setJisName(String value) {
		_mJisName = value;
	}
	
	/**
	 * 検索された地名を取得します。
	 * @return 検索された地名
	 */
	public String getSearchAreaName() {
		return _mSearchAreaName;
	}
	/**
	 * 検索された地名を設定します。
	 * @param value 検索された地名
	 */
	public void setSearchAreaName(String value) {
		_mSearchAreaName = value;
	}
	/**
	 * 住所を取得します。
	 * @return 住所
	 */
	public String getAddress() {
		return _mAddress;
	}
	/**
	 * 住所を設定します。
	 * @param value 住所
	 */
	public void setAddress(String value) {
		_mAddress = value;
	}
	/**
	 * カテゴリを取得します。
	 * @return カテゴリ
	 */
	public String getCategory() {
		return _mCategory;
	}
	/**
	 * カテゴリを設定します。
	 * @param value カテゴリ
	 */
	public void setCategory(String value) {
		_mCategory = value;
	}	/**
	 * 経度[X]を取得します。
	 * @return 経度[X]
	 */
	public String getLongitude() {
		return _mLongitude;
	}
	/**
	 * 経度[X]を設定します。
	 * @param value 経度[X]
	 */
	public void setLongitude(String value) {
		_mLongitude = value;
	}
	/**
	 * 緯度[Y]を取得します。
	 * @return 緯度[Y]
	 */
	public String getLatitude() {
		return _mLatitude;
	}
	/**
	 * 緯度[Y]を設定します。
	 * @param value 緯度[Y]
	 */
	public void setLatitude(String value) {
		_mLatitude = value;
	}
	public String getInformation() {
		return _mInformation;
	}
	public void setInformation(String value) {
		_mInformation = value;
	}
	public int getHistoryId() {
		return _mHistoryId;
	}
	public void setHistoryId(int value) {
		_mHistoryId = value;
	}
}
