/*
 * Dispatches on kind: 0 copies flag into the fragment's forecast settings, and any other value
 * hands the first list from the filtered store flow to the adapter.
 */
package unnamed

class ForecastLoader(
    private val kind: Byte,
    private val fragment: ForecastFragment,
    private val flag: Boolean
) {
    suspend fun invokeSuspend(): Any? = when (kind) {
        0.toByte() -> {
            fragment.forecastSettings.enabled = flag
            Unit
        }
        else -> {
            val list = FlowTerminals.first(FilteredFlow(fragment.forecastViewModel.store.items, 3.toByte())) as List<*>
            fragment.forecastAdapter.submitItems(list)
            Unit
        }
    }
}
