package unnamed

import jp.co.weltalin.android.weather.ui.detail.DetailActivityViewModel

/** Whether an area is the push area, a widget's area and a quick tool's area, handed on together. */
class FlagCombiner(
    private val source: DetailActivityViewModel,
    private val key: Area,
    private val onFinished: (Boolean, Boolean, Boolean) -> Unit
) {
    /**
     * The callback runs only after all three flags return without throwing.
     */
    suspend operator fun invoke() {
        // Query the three flags one after another
        val first = source.isPushArea(key)
        val second = source.isWidgetArea(key)
        val third = source.isQuickToolArea(key)

        // Call final lambda with computed values
        onFinished.invoke(first, second, third)
    }
}
