package jp.co.weltalin.android.weather.type1;

import unnamed.WeatherWidget1x4Provider;

/**
 * This class adds nothing of its own. All of its behavior comes from the superclass.
 */
public final class YahooWeatherWidget1_4 extends WeatherWidget1x4Provider {
}
