/*
 * Widget variant that reports kind 4 and size name "1x8" to the shared WeatherWidget logic.
 */
package jp.co.weltalin.android.weather.type1.widget;

/**
 * １日３時間
 */
public class WeatherWidget1Day3Hour extends WeatherWidget {
	
    private static final String TAG13 = WeatherWidget1Day3Hour.class.getSimpleName();

	@SuppressWarnings("javadoc")
	@Override
	protected final int getWidgetKind() {
		return 4;
	}

	@Override
	protected final String getSizeName() {
		return "1x8";
	}
	
}
