/*
 * Links the forecast widget's system broadcasts to its Glance delegate. After the base class
 * handles each update, it reports the updated widget ids under the FORECAST type.
 */
package jp.co.weltalin.android.weather.feature.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import androidx.glance.appwidget.GlanceAppWidget;

import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType;
import unnamed.WidgetUpdateHandler;
import unnamed.WidgetHost;
import unnamed.RadarSource;

public final class ForecastWidgetReceiver extends RadarSource {
    /**
     * One delegate instance lives as long as the receiver and is returned on every getDelegate
     * call.
     */
    public final WidgetHost forecastDelegate = new WidgetHost();

    @Override
    public final GlanceAppWidget getDelegate() {
        return this.forecastDelegate;
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WidgetUpdateHandler.handleUpdate(context, WidgetType.FORECAST, appWidgetIds);
    }
}
