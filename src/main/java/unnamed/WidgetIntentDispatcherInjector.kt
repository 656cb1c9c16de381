package unnamed

import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher

/** What Hilt would generate for the widget dispatcher: fills its `@Inject` members. */
interface WidgetIntentDispatcherInjector {
    fun inject(activity: WidgetIntentDispatcher)
}
