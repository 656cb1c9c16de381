/*
 * Links the radar widget's broadcasts to its Glance delegate and drives a background RadarWorker
 * for it. An options change, such as a resize, restarts the worker for that one widget. An update
 * enqueues work for all the given ids and then reports them under the RADAR type.
 */
package jp.co.weltalin.android.weather.feature.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import androidx.glance.appwidget.GlanceAppWidget;

import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarWorker;

import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType;
import unnamed.WidgetUpdateHandler;
import unnamed.RadarSource;
import unnamed.RadarWidgetState;

public final class RadarWidgetReceiver extends RadarSource {
    public final RadarWidgetState radarDelegate = new RadarWidgetState();

    @Override
    public final GlanceAppWidget getDelegate() {
        return this.radarDelegate;
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Only the widget whose options changed is restarted; other radar widgets keep their
        // running work.
        RadarWorker.Companion.restart(context, appWidgetId);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Work is enqueued after the base update has run and before the handler is told about the
        // ids.
        RadarWorker.Companion.enqueue(context, appWidgetIds);
        WidgetUpdateHandler.handleUpdate(context, WidgetType.RADAR, appWidgetIds);
    }
}
