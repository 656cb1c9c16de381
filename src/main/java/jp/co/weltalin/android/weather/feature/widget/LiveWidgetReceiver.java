package jp.co.weltalin.android.weather.feature.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import unnamed.WeatherGlanceWidget;
import unnamed.WidgetType;
import unnamed.WidgetUpdateHandler;
import unnamed.RadarSource;
import unnamed.DarkModeChecker;

public final class LiveWidgetReceiver extends RadarSource {
    public final WeatherGlanceWidget liveDelegate = new WeatherGlanceWidget();

    @Override
    public final DarkModeChecker getDelegate() {
        return this.liveDelegate;
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // This runs after the base update. The LIVE type tells the shared handler which kind of
        // widget these ids belong to.
        WidgetUpdateHandler.handleUpdate(context, WidgetType.LIVE, appWidgetIds);
    }
}
