/*
 * Adds nothing to RainRadar; it only gives it this class name.
 */
package jp.co.weltalin.android.weather.type1.widget;

import jp.co.weltalin.android.weather.app.widget.RainRadar;

public final class YahooWeatherWidget2x4Radar extends RainRadar {
}
