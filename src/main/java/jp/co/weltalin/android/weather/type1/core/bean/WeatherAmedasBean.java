/*
 * Holds an AMeDAS observation result as plain strings: the latest values, plus the nearest station
 * with its own latest values.
 */
package jp.co.weltalin.android.weather.type1.core.bean;

public class WeatherAmedasBean implements WeatherBean {
	/** 最新の時刻/観測値 */
	public Detail latest;
	/** 最寄りの観測所 */
	public Nearby nearby;
	/**
	 * This inner class is non-static, so each instance needs an enclosing WeatherAmedasBean.
	 */
	public class Nearby {
		/** アメダスコード */
		public String amedasCode;
		/** アメダス観測所名 */
		public String name;
		/** アメダス観測所の住所 */
		public String address;
		/** 最新の時刻/観測値 */
		public Detail latest;
	}
	public class Detail {
		/** 日付 */
		public String date;
		/** 時刻 */
		public String time;
		/** 気温 */
		public String temperature;
		/** 湿度 */
		public String relativeHumidity;
		/** 気圧 */
		public String pressure;
	}
}
