package jp.co.weltalin.android.weather.feature.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarWorker;

import unnamed.WidgetType;
import unnamed.AppHelpers;
import unnamed.WidgetUpdateHandler;
import unnamed.WorkerCompanion;
import unnamed.RadarSource;
import unnamed.DarkModeChecker;
import unnamed.WidgetService;

public final class RadarWidgetReceiver extends RadarSource {
    public final WidgetService radarDelegate = new WidgetService();

    @Override
    public final DarkModeChecker getDelegate() {
        return this.radarDelegate;
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        WorkerCompanion companion = RadarWorker.Companion;
        // An options change, such as a resize, starts the update job for this one widget id only.
        AppHelpers.startUpdateJob(context, appWidgetId);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WorkerCompanion companion = RadarWorker.Companion;
        // Radar work is enqueued for every updated id before the shared handler runs for the same
        // ids under the RADAR type.
        AppHelpers.enqueueRadarWork(context, appWidgetIds);
        WidgetUpdateHandler.handleUpdate(context, WidgetType.RADAR, appWidgetIds);
    }
}
