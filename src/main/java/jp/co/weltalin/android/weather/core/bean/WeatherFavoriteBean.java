/*
 * Serializable holder for one favorite entry: an int display order, an int menu id, a title and a
 * URL. Each field has a plain getter and setter.
 */
package jp.co.weltalin.android.weather.core.bean;

/**
 * お気に入りデータのBean。
 *
 */
public class WeatherFavoriteBean implements WeatherBean {
    /**
     * Changing this value makes favorites serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -7604302006993925842L;

    /**
     * The sort value is stored as given and is 0 until set; ordering by it is left to callers.
     */
    private int _mViewSort;
    private int _mMenuId;
    private String _mTitle;
    private String _mUrl;

    public int getMenuId() {
        return _mMenuId;
    }

    public String getTitle() {
        return _mTitle;
    }

    public String getUrl() {
        return _mUrl;
    }

    public int getViewSort() {
        return _mViewSort;
    }

    public void setMenuId(int menuId) {
        this._mMenuId = menuId;
    }

    public void setTitle(String title) {
        this._mTitle = title;
    }

    public void setUrl(String url) {
        this._mUrl = url;
    }

    public void setViewSort(int viewSort) {
        this._mViewSort = viewSort;
    }
}
