package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 地域（市区町村）の情報を保持するクラス
 */
public class WeatherAreaBean implements WeatherBean{
	/**
	 * This only matters under Java serialization: changing it makes previously serialized
	 * instances unreadable. It has the same value as WeatherDaysBean.
	 */
	private static final long serialVersionUID = -5525567429379445202L;
	private String _mPrefCode;
	private String _mPrefName;
	/**
	 * The JIS code is an int, so leading zeros are lost: "01100" would be stored as 1100. The
	 * prefecture code stays a String.
	 */
	private int _mJisCode;
	private String _mJisName;
	private String _mJisKanaName;
	private String _mJisKanaIndex;
	/**
	 * Coordinates are kept as text and must be parsed before numeric use. Nothing here checks
	 * their format.
	 */
	private String _mLongitude;
	private String _mLatitude;
	
	
	/**
	 * 都道府県コードを取得します。
	 * @return 都道府県コード
	 */
	public String getPrefCode() {
		return _mPrefCode;
	}
	/**
	 * 都道府県コードを設定します。
	 * @param prefCode 都道府県コード
	 */
	public void setPrefCode(String prefCode) {
		_mPrefCode = prefCode;
	}
	
	/**
	 * 都道府県を取得します。
	 * @return 都道府県
	 */
	public String getPrefName() {
		return _mPrefName;
	}
	/**
	 * 都道府県を設定します。
	 * @param prefName 都道府県
	 */
	public void setPrefName(String prefName) {
		_mPrefName = prefName;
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
	 * @param jisCode JISコード
	 */
	public void setJisCode(int jisCode) {
		_mJisCode = jisCode;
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
	 * @param jisName 市区町村名
	 */
	public void setJisName(String jisName) {
		_mJisName = jisName;
	}
	
	/**
	 * 市区町村(かな)名を取得します。
	 * @return 市区町村名(かな)
	 */
	public String getJisKanaName() {
		return _mJisKanaName;
	}
	/**
	 * 市区町村(かな)名を設定します。
	 * @param jisKanaName 市区町村名(かな)
	 */
	public void setJisKanaName(String jisKanaName) {
		_mJisKanaName = jisKanaName;
	}
	/**
	 * 市区町村(インデックス)を取得します。
	 * @return 市区町村名(かな)インデックス
	 */
	public String getJisKanaIndex() {
		return _mJisKanaIndex;
	}
	/**
	 * 市区町村(インデックス)を設定します。
	 * @param jisKanaIndex 市区町村名(かな)インデックス
	 */
	public void setJisKanaIndex(String jisKanaIndex) {
		_mJisKanaIndex = jisKanaIndex;
	}
	/**
	 * 経度[X]を取得します。
	 * @return 経度[X]
	 */
	public String getLongitude() {
		return _mLongitude;
	}
	/**
	 * 経度[X]を設定します。
	 * @param longitude 経度[X]
	 */
	public void setLongitude(String longitude) {
		_mLongitude = longitude;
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
	 * @param latitude 緯度[Y]
	 */
	public void setLatitude(String latitude) {
		_mLatitude = latitude;
	}
}
