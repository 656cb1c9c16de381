/*
 * Links the graph widget's system broadcasts to its Glance delegate. After the base class handles
 * each update, it reports the updated widget ids under the GRAPH type.
 */
package jp.co.weltalin.android.weather.feature.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import androidx.glance.appwidget.GlanceAppWidget;

import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType;
import unnamed.WidgetUpdater2;
import unnamed.WidgetUpdateHandler;
import unnamed.RadarSource;

public final class GraphWidgetReceiver extends RadarSource {
    /**
     * One delegate instance lives as long as the receiver and is returned on every getDelegate
     * call.
     */
    public final WidgetUpdater2 graphDelegate = new WidgetUpdater2();

    @Override
    public final GlanceAppWidget getDelegate() {
        return this.graphDelegate;
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WidgetUpdateHandler.handleUpdate(context, WidgetType.GRAPH, appWidgetIds);
    }
}
