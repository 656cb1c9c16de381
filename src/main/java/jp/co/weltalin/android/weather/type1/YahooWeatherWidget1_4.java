/*
 * Adds nothing to Forecast4Days; it only gives it this class name.
 */
package jp.co.weltalin.android.weather.type1;

import jp.co.weltalin.android.weather.app.widget.Forecast4Days;

public final class YahooWeatherWidget1_4 extends Forecast4Days {
}
