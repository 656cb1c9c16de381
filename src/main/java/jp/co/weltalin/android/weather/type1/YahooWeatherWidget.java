package jp.co.weltalin.android.weather.type1;

import unnamed.WeatherWidgetProvider;

/**
 * This class adds nothing of its own. All of its behavior comes from the superclass.
 */
public final class YahooWeatherWidget extends WeatherWidgetProvider {
}
