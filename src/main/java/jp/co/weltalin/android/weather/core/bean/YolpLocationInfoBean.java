/*
 * Wraps a single int area code; unset, it reads 0, and the setter accepts any int.
 */
package jp.co.weltalin.android.weather.core.bean;

public class YolpLocationInfoBean implements WeatherBean{
    private static final long serialVersionUID = 3758999529485900265L;

    private int areaCode;

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }
}
