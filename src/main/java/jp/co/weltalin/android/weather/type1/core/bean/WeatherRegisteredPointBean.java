/*
 * Holds one registered point and the widget it is bound to. It keeps address, area and prefecture
 * names, coordinates, codes, display order, notification and source flags, and the widget's id,
 * type and design. Apart from the no-argument setRegisteredPointId, every getter and setter reads
 * or writes one field directly, with no checks. Strings therefore stay null and numbers and flags
 * stay zero or false until they are set. The bean is serializable through WeatherBean, so it can
 * travel as an intent extra.
 */
package jp.co.weltalin.android.weather.type1.core.bean;

import pointstore.RegisteredPointStore;

@Deprecated
public class WeatherRegisteredPointBean implements WeatherBean {

    private String _mAddress;            //住所
    private String _mAreaName;            //住所表記用地点名
    /**
     * Latitude and longitude are kept as strings, so callers have to parse them before doing any
     * arithmetic.
     */
    private String _mLatitude;            //緯度
    private String _mLongitude;            //経度
    private String _mPrefName;            //都道府県名
    /**
     * The widget launcher sets this to the literal "current" or to the first saved point's id.
     */
    private String _mRegisteredPointId;    //登録地点ID
    private boolean _mIsNotification;        //アラート通知設定
    private boolean _mIsGeoLocation;        //現在地から取得したチェックフラグ
    private boolean _mIsSearchArea;        //検索から取得したチェックフラグ
    /**
     * This flag has no comment of its own and is only read and written through isYFlg and
     * setIsYFlg.
     */
    private boolean _mIsYFlg;
    /**
     * The widget launcher fills these three fields when a widget is placed: the widget id, design
     * 0 and a type number taken from the provider class.
     */
    private int _mWidgetId;                //ウィジェットID
    private int _mWidgetDesign;            //ウィジェットデザインID
    private int _mWidgetType;                //ウィジェットタイプ
    /**
     * These codes are plain ints, so 0 is both the default and an ordinary value, and an unset
     * code cannot be told apart from a code of 0.
     */
    private int _mJisCode;                //地区コード
    private int _mLeisureCode;            //散策コード
    private int _mViewSort;                //登録地点表示順


    /**
     * 登録地点ID
     */
    public String getRegisteredPointId() {
        return _mRegisteredPointId;
    }

    public void setRegisteredPointId(String id) {
        _mRegisteredPointId = id;
    }

    /**
     * Leaves the choice to RegisteredPointStore, which receives this bean, so any fields it reads
     * must be set before this call.
     */
    public void setRegisteredPointId() {
        _mRegisteredPointId = RegisteredPointStore.getDefaultPointId(this);
    }

    /**
     * 地点名
     */
    public String getAreaName() {
        return _mAreaName;
    }

    public void setAreaName(String name) {
        _mAreaName = name;
    }

    /**
     * 緯度
     */
    public String getLatitude() {
        return _mLatitude;
    }

    public void setLatitude(String latitude) {
        _mLatitude = latitude;
    }

    /**
     * 経度
     */
    public String getLongitude() {
        return _mLongitude;
    }

    public void setLongitude(String longitude) {
        _mLongitude = longitude;
    }

    /**
     * アラート通知設定
     */
    public boolean isNotification() {
        return _mIsNotification;
    }

    public void setIsNotification(boolean check) {
        _mIsNotification = check;
    }

    /**
     * 表示順
     */
    public int getViewSort() {
        return _mViewSort;
    }

    public void setViewSort(int count) {
        _mViewSort = count;
    }

    /**
     * ウィジェットID
     */
    public int getWidgetId() {
        return _mWidgetId;
    }

    public void setWidgetId(int count) {
        _mWidgetId = count;
    }

    /**
     * ウィジェットタイプ
     */
    public int getWidgetType() {
        return _mWidgetType;
    }

    public void setWidgetType(int count) {
        _mWidgetType = count;
    }

    /**
     * ウィジェットデザイン
     */
    public int getWidgetDesign() {
        return _mWidgetDesign;
    }

    public void setWidgetDesign(int count) {
        _mWidgetDesign = count;
    }

    /**
     * 現在地から取得したチェックフラグ
     */
    public boolean isGeoLocation() {
        return _mIsGeoLocation;
    }

    public void setIsGeoLocation(boolean check) {
        _mIsGeoLocation = check;
    }

    /**
     * 検索から取得したチェックフラグ
     */
    public boolean isSearchArea() {
        return _mIsSearchArea;
    }

    public void setIsSearchArea(boolean check) {
        _mIsSearchArea = check;
    }

    public boolean isYFlg() {
        return _mIsYFlg;
    }

    public void setIsYFlg(boolean check) {
        _mIsYFlg = check;
    }

    /**
     * 都道府県名
     */
    public String getPrefName() {
        return _mPrefName;
    }

    public void setPrefName(String name) {
        _mPrefName = name;
    }

    /**
     * 地区コード
     */
    public int getJisCode() {
        return _mJisCode;
    }

    public void setJisCode(int code) {
        _mJisCode = code;
    }

    /**
     * 散策コード
     */
    public int getLeisureCode() {
        return _mLeisureCode;
    }

    public void setLeisureCode(int code) {
        _mLeisureCode = code;
    }

    /**
     * 住所
     */
    public String getAddress() {
        return _mAddress;
    }

    public void setAddress(String address) {
        _mAddress = address;
    }

}
