package jp.co.weltalin.android.weather.feature.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcWorker;

import unnamed.WidgetType;
import unnamed.WeugcWidgetState;
import unnamed.WidgetHelper;
import unnamed.WidgetUpdateHandler;
import unnamed.WorkerCompanion;
import unnamed.RadarSource;
import unnamed.DarkModeChecker;

public final class WeugcWidgetReceiver extends RadarSource {
    public final WeugcWidgetState weugcDelegate = new WeugcWidgetState();

    @Override
    public final DarkModeChecker getDelegate() {
        return this.weugcDelegate;
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        WorkerCompanion companion = WeugcWorker.Companion;
        // An options change, such as a resize, starts the widget job for this one widget id only.
        WidgetHelper.startWidgetJob(context, appWidgetId);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WorkerCompanion companion = WeugcWorker.Companion;
        // An update is enqueued for every updated id before the shared handler runs for the same
        // ids under the WEUGC type.
        WidgetHelper.enqueueWidgetUpdate(context, appWidgetIds);
        WidgetUpdateHandler.handleUpdate(context, WidgetType.WEUGC, appWidgetIds);
    }
}
