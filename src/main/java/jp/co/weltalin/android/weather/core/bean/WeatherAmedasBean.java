/*
 * Holds the latest observation as date, time and temperature strings in an inner Detail.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherAmedasBean implements WeatherBean {
    public Detail latest;

    public class Detail implements java.io.Serializable {
        public String date;
        public String time;
        public String temperature;
    }
}
