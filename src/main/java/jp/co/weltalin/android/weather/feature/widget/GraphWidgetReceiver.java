package jp.co.weltalin.android.weather.feature.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import unnamed.WidgetUpdater2;
import unnamed.WidgetType;
import unnamed.WidgetUpdateHandler;
import unnamed.RadarSource;
import unnamed.DarkModeChecker;

public final class GraphWidgetReceiver extends RadarSource {
    public final WidgetUpdater2 graphDelegate = new WidgetUpdater2();

    @Override
    public final DarkModeChecker getDelegate() {
        return this.graphDelegate;
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // This runs after the base update. The GRAPH type tells the shared handler which kind of
        // widget these ids belong to.
        WidgetUpdateHandler.handleUpdate(context, WidgetType.GRAPH, appWidgetIds);
    }
}
