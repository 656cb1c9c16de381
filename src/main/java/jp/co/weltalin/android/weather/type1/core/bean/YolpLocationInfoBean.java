package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * GeoCoder APIからのレスポンス.
 *
 */
public class YolpLocationInfoBean implements WeatherBean {

    /**
     *  シリアルUID.
     */
    private static final long serialVersionUID = 3758999529485900265L;

    /**
     * エリアコード.
     */
    private int areaCode;

    /**
     * エリアコードを取得します。
     * @return the areaCode
     */
    public int getAreaCode() {
        // The area code is a primitive int, so an unset bean returns 0, which cannot be told apart
        // from a real code of 0.
        return areaCode;
    }

    /**
     * エリアコードを設定します。
     * @param areaCode the areaCode to set
     */
    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }
}
