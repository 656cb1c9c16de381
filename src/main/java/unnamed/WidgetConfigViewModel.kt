/*
 * Builds the configuration header for one lazily computed widget id. A record stored in
 * widgetDataSource takes priority. Otherwise the provider class installed for that id is mapped to
 * a provider type. It returns null for an invalid id, for an id with no provider info, or for an
 * unmatched class.
 */
package unnamed

import android.app.Application
import android.appwidget.AppWidgetManager
import kotlinx.coroutines.flow.MutableStateFlow

class WidgetConfigViewModel(
    application: Application,
    val widgetRepository: StateHolder4,
    val widgetDataSource: OldWidgetRepositoryImpl,
    val providerConfig: WidgetUpdater
) : AndroidViewModelBase(application) {
    val loading = MutableStateFlow(false)
    var widgetInfo: WidgetStatusHeader? = null
    private val widgetId: Int by lazy(LazyValueProvider(this, 19))

    suspend fun loadWidgetConfig(): WidgetStatusHeader? {
        val id = widgetId
        if (id == AppWidgetManager.INVALID_APPWIDGET_ID) return null

        val staticConfig = widgetDataSource.getWidgetById(id)
        if (staticConfig != null) {
            return WidgetStatusHeader(
                appWidgetId = staticConfig.appWidgetId,
                providerType = staticConfig.providerType,
                locationCode = staticConfig.locationCode,
                locationName = staticConfig.locationName
            )
        }

        // Not stored yet: derive the provider type from the installed widget's class
        val context = application
        val isAppWidget = AppWidgetManager.getInstance(context)
            .getAppWidgetInfo(id)?.provider

        if (isAppWidget != null) {
            // The first WIDGET_CLASSES entry whose class name equals the provider's className
            // gives its key as providerType. If no entry matches, the method returns null.
            val providerType = WidgetSizeHelper.WIDGET_CLASSES.entries
                .firstOrNull { it.value.name == isAppWidget.className }
                ?.key
                ?: return null

            // The widget has no stored record yet, so there is no location: the code is null and
            // the name is empty.
            return WidgetStatusHeader(
                appWidgetId = id,
                providerType = providerType,
                locationCode = null,
                locationName = ""
            )
        }

        return null
    }
}
