/*
 * An abstract type that declares no members of its own and only gathers the app's entry point
 * interfaces into one supertype, including the push, widget and worker ones used elsewhere in the
 * app. A concrete subclass must implement every method these interfaces declare, and the resulting
 * object can then be handed to any code that asks for one of them.
 */
package jp.co.weltalin.android.weather.app;

import jp.co.weltalin.android.weather.app.background.CurrentAreaPushWorker;
import jp.co.weltalin.android.weather.app.background.WidgetAndQuickToolWorker;
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker;

import unnamed.ActivityEntryPoint;
import unnamed.AnalyticsEntryPoint;
import unnamed.AppStartupEntryPoint;
import unnamed.BackgroundEntryPoint;
import unnamed.ConfigurationEntryPoint;
import unnamed.CoroutineEntryPoint;
import unnamed.CrashEntryPoint;
import unnamed.DataStoreEntryPoint;
import unnamed.DatabaseEntryPoint;
import unnamed.DeviceEntryPoint;
import unnamed.ExperimentEntryPoint;
import unnamed.FeatureEntryPoint;
import unnamed.FragmentEntryPoint;
import unnamed.ImageEntryPoint;
import unnamed.LocationEntryPoint;
import unnamed.LoggingEntryPoint;
import unnamed.NotificationEntryPoint;
import unnamed.PreferenceEntryPoint;
import unnamed.PushEntryPoint;
import unnamed.ReceiverEntryPoint;
import unnamed.ScheduleEntryPoint;
import unnamed.SettingsEntryPoint;
import unnamed.ViewModelEntryPoint;
import unnamed.WidgetEntryPoint;

/**
 * Because the class is abstract, no interface method has to be implemented here. Adding an entry
 * point to this list obliges the concrete subclass to provide that interface's methods as well.
 */
public abstract class AppCallbackHub implements AppStartupEntryPoint, ActivityEntryPoint, ViewModelEntryPoint,
        FragmentEntryPoint, BackgroundEntryPoint, ReceiverEntryPoint, NotificationIntentDispatcher.DispatcherEntryPoint,
        ConfigurationEntryPoint, FeatureEntryPoint, CurrentAreaPushWorker.WorkerEntryPoint,
        WidgetAndQuickToolWorker.WorkerEntryPoint, NotificationEntryPoint, DataStoreEntryPoint, DatabaseEntryPoint,
        DeviceEntryPoint, PreferenceEntryPoint, SettingsEntryPoint, PushEntryPoint, AnalyticsEntryPoint,
        CoroutineEntryPoint, ExperimentEntryPoint, ImageEntryPoint, LocationEntryPoint, WidgetEntryPoint,
        WidgetUpdateWorker.WidgetUpdateEntryPoint, LoggingEntryPoint, CrashEntryPoint, ScheduleEntryPoint {
}
