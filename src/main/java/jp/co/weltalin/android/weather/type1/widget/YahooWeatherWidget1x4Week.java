/*
 * Widget variant with kind 10 and size name "1x4Week"; routing comes from WeatherWidget.
 */
package jp.co.weltalin.android.weather.type1.widget;

/**
 * １週間
 */
public class YahooWeatherWidget1x4Week extends WeatherWidget {
	
	@SuppressWarnings("javadoc")
	@Override
	protected final int getWidgetKind() {
		return 10;
	}

	@Override
	protected final String getSizeName() {
		return "1x4Week";
	}

}
