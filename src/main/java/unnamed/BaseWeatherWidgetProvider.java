/*
 * Base for home-screen widget providers: each widget callback wraps its work in a suspend lambda
 * and launches it on the provider's own scope. onUpdate also reports the updated widget ids.
 * onReceive runs first for every broadcast and installs the NetworkService dependency once, using
 * double-checked locking on initialized and lock. The framework's onReceive then dispatches to the
 * callbacks, so they run after injection.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseWeatherWidgetProvider extends AppWidgetProvider {
    public static final WidgetProviderType DEFAULT_GRAPH_TYPE = WidgetProviderType.TEMPERATURE_GRAPH;
    public NetworkService widgetStore;
    /**
     * The field is volatile so that the unlocked first check sees the write made inside the lock
     * by another thread.
     */
    public volatile boolean initialized = false;
    public final Object lock = new Object();
    public final ProviderScope scope = MessageUtils.createDefaultScope();

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        UpdateSuspendLambda update = new UpdateSuspendLambda(this, appWidgetId, null, (byte) 5);
        TemperatureFormatter.launch(this.scope, null, null, update, 3);
    }

    @Override
    public final void onDeleted(Context context, int[] oldWidgetId) {
        ApplyUpdatesSuspend applyUpdates = new ApplyUpdatesSuspend(this, oldWidgetId, null, (byte) 0);
        TemperatureFormatter.launch(this.scope, null, null, applyUpdates, 3);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Dependencies are injected once, on the first broadcast.
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    AppHelpers.setListener(this, (NetworkService) ((AppComponent) (WidgetEntryPoint) DarkModeChecker.resolveComponent(context)).widgetUpdater.get());
                    // The flag is set only after setListener returns, so a thread that sees true
                    // finds the dependency already installed.
                    this.initialized = true;
                }
            }
        }
        // The superclass turns the broadcast into onUpdate, onDeleted or
        // onAppWidgetOptionsChanged, which is why the dependency is installed before this call.
        super.onReceive(context, intent);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ids) {
        ApplyUpdatesSuspend applyUpdates = new ApplyUpdatesSuspend(this, ids, null, (byte) 1);
        TemperatureFormatter.launch(this.scope, null, null, applyUpdates, 3);
        // Usage is reported with DEFAULT_GRAPH_TYPE whatever the subclass is.
        new TaggedDelegate(DEFAULT_GRAPH_TYPE).reportWidgetUsage(ids);
    }
}
