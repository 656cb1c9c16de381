/*
 * Links the weugc widget's broadcasts to its Glance delegate and drives a background WeugcWorker
 * for it. An options change, such as a resize, restarts the worker for that one widget. An update
 * enqueues work for all the given ids and then reports them under the WEUGC type.
 */
package jp.co.weltalin.android.weather.feature.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import androidx.glance.appwidget.GlanceAppWidget;

import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcWorker;

import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType;
import unnamed.WeugcWidgetState;
import unnamed.WidgetUpdateHandler;
import unnamed.RadarSource;

public final class WeugcWidgetReceiver extends RadarSource {
    public final WeugcWidgetState weugcDelegate = new WeugcWidgetState();

    @Override
    public final GlanceAppWidget getDelegate() {
        return this.weugcDelegate;
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Only the widget whose options changed is restarted; other weugc widgets keep their
        // running work.
        WeugcWorker.Companion.restart(context, appWidgetId);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Work is enqueued after the base update has run and before the handler is told about the
        // ids.
        WeugcWorker.Companion.enqueue(context, appWidgetIds);
        WidgetUpdateHandler.handleUpdate(context, WidgetType.WEUGC, appWidgetIds);
    }
}
