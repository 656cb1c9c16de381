package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * The prefecture code is text while the clime code is an int. An unset clime code reads as 0.
 */
public class WeatherClimeBean implements WeatherBean {
	private String _mPrefCode;
	private String _mPrefName;
	private int _mClimeCode;
	private String _mClimeName;
	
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
	 * 地方コードを取得します。
	 * @return 地方コード
	 */
	public int getClimeCode() {
		return _mClimeCode;
	}
	/**
	 * 地方コードを設定します。
	 * @param climeCode 地方コード
	 */
	public void setClimeCode(int climeCode) {
		_mClimeCode = climeCode;
	}
	
	/**
	 * 地方名を取得します。
	 * @return 地方名
	 */
	public String getClimeName() {
		return _mClimeName;
	}
	/**
	 * 地方名を設定します。
	 * @param climeName 地方名
	 */
	public void setClimeName(String climeName) {
		_mClimeName = climeName;
	}

}
