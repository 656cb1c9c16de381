package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 逆ジオコーダーAPIのレスポンス.
 *
 */
public class YolpReverseGeoCoderBean implements WeatherBean {

    /**
     * 住所
     */
    private String _mAddress;

    /**
     * 都道府県コード
     */
    private int _mPrefCode;

    /**
     * 都道府県名
     */
    private String _mPrefName;

    /**
     * JISコード
     */
    private int _mJisCode;

    /**
     * 市区町村
     */
    private String _mJisName;

    /**
     * 住所を取得します。
     * @return 住所
     */
    public String getAddress() {
        // The address and the name fields are Strings and are null until their setters run.
        return _mAddress;
    }

    /**
     * 住所を設定します。
     * @param address 住所
     */
    public void setAddress(String address) {
        _mAddress = address;
    }

    /**
     * 都道府県コードを取得します。
     * @return 都道府県コード
     */
    public int getPrefCode() {
        // The prefecture code is a primitive int, so an unset bean returns 0 rather than null;
        // treat 0 with care when checking for a missing value.
        return _mPrefCode;
    }

    /**
     * 都道府県コードを設定します。
     * @param  prefCode 都道府県コード
     */
    public void setPrefCode(int prefCode) {
        _mPrefCode = prefCode;
    }

    /**
     * 都道府県名を取得します。
     * @return 都道府県名
     */
    public String getPrefName() {
        return _mPrefName;
    }

    /**
     * 都道府県名を設定します。
     * @param prefName 都道府県名
     */
    public void setPrefName(String prefName) {
        _mPrefName = prefName;
    }

    /**
     * JISコードを取得します。
     * @return JISコード
     */
    public int getJisCode() {
        // The JIS code is a primitive int and also defaults to 0 until set, just like the
        // prefecture code.
        return _mJisCode;
    }

    /**
     * JISコードを設定します。
     * @param  jisCode JISコード
     */
    public void setJisCode(int jisCode) {
        _mJisCode = jisCode;
    }

    /**
     * JisNameを取得します。
     * @return JisName
     */
    public String getJisName() {
        return _mJisName;
    }

    /**
     * JisNameを設定します。
     * @param jisName JisName
     */
    public void setJisName(String jisName) {
        _mJisName = jisName;
    }
}
