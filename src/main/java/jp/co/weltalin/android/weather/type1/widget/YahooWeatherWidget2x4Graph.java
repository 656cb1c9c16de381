package jp.co.weltalin.android.weather.type1.widget;

import unnamed.BaseWeatherWidgetProvider;

/**
 * This class adds nothing of its own. All of its behavior comes from the superclass.
 */
public final class YahooWeatherWidget2x4Graph extends BaseWeatherWidgetProvider {
}
