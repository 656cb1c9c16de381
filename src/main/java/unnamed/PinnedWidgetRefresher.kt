/*
 * Refreshes the widget settings state. It loads the current widget items and publishes them with
 * pinning support into the shared flow. It then logs one slot entry per widget plus the pin slots.
 */
package unnamed

import android.appwidget.AppWidgetManager
import kotlinx.coroutines.CoroutineScope

class PinnedWidgetRefresher(private val owner: WidgetSettingsViewModel2) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val items = owner.loadWidgetItems()
        val prevRefreshing = owner.isRefreshing
        // An event is sent only when a refresh had already happened and the widget count differs,
        // so the first load emits no event.
        val changed = prevRefreshing && owner.itemsFlow.value.widgetIds.size != items.size
        owner.isRefreshing = true
        val manager = owner.widgetManagerLazy.value as AppWidgetManager?
        val isPinnedWidgetAvailable =
            manager?.isRequestPinAppWidgetSupported == true
        // The compare-and-set loop retries when another writer changes the flow in between, so
        // names set concurrently are kept.
        while (true) {
            val oldValue = owner.itemsFlow.value
            val newValue = WidgetItems(items, oldValue.names, isPinnedWidgetAvailable)
            if (owner.itemsFlow.compareAndSet(oldValue, newValue)) break
        }
        if (changed) owner.eventChannel.send(SettingEvent.RefreshEvent)

        val repository = owner.repository
        val widgetCount = items.size
        val params = repository.paramsFactory.create("s_step" to "1")
        val entries = buildList {
            // With zero widgets the range 1..0 is empty, so only the pin entries are logged.
            addAll(WidgetLogTracker.WIDGET_SLOTS.forRange(1..widgetCount))
            // Four pin slot entries are added when pinning is supported. Otherwise a single entry
            // records that it is unsupported.
            if (isPinnedWidgetAvailable) {
                addAll(WidgetLogTracker.PIN_SLOTS.forRange(1..4))
            } else add(WidgetLogTracker.PIN_UNSUPPORTED)
        }
        repository.client.sendLog(params, entries)
    }
}
