package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * お気に入りメニュー項目を保持するクラス
 */
public class WeatherFavoriteBean implements WeatherBean {
	/**
	 * Changing this value makes previously serialized instances unreadable under Java
	 * serialization.
	 */
	private static final long serialVersionUID = -7604302006993925842L;

	private int _mMenuId; // アプリ側で使うID
	private String _mTitle;
	private String _mUrl;
	/**
	 * Nothing here keeps menu IDs or sort values unique. An unset value reads as 0.
	 */
	private int _mViewSort;
	
	/**
	 * MenuIDを取得します。
	 * @return MenuID
	 */
	public int getMenuId() {
		return _mMenuId;
	}
	/**
	 * MenuIDを設定します。
	 * @param value MenuID
	 */
	public void setMenuId(int value) {
		_mMenuId = value;
	}

	/**
	 * タイトル名称を取得します。
	 * @return タイトル名称
	 */
	public String getTitle() {
		return _mTitle;
	}
	/**
	 * タイトル名称を設定します。
	 * @param value タイトル名称
	 */
	public void setTitle(String value) {
		this._mTitle = value;
	}
	
	/**
	 * URLを取得します。
	 * @return URL
	 */
	public String getUrl() {
		return _mUrl;
	}
	/**
	 * URLを設定します。
	 * @param value URL
	 */
	public void setUrl(String value) {
		_mUrl = value;
	}
	
	/**
	 * タイトルを表示する順番を取得します。
	 * @return タイトル表示順番
	 */
	public int getViewSort() {
		return _mViewSort;
	}
	/**
	 * タイトルを表示する順番を設定します。
	 * @param value タイトル表示順番
	 */
	public void setViewSort(int value) {
		_mViewSort = value;
	}

}
