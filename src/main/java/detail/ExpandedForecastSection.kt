package detail

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.transition.TransitionManager
import databinding.ItemLongForecastExpandedBinding
import forecastdomain.Forecast
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.type1.R

/**
 * The long forecast as a list: up to 15 day rows in [container], made once and kept. The first 8
 * show until the list is expanded; a row from the eighth day on opens its details when tapped.
 */
class ExpandedForecastSection(val container: LinearLayout) {
    val context = container.context
    lateinit var logger: OneAreaFragmentLogger
    lateinit var animationRootView: ViewGroup
    var bindings: List<ItemLongForecastExpandedBinding> = emptyList()
    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    /** The row whose details are open; -1 for none. */
    var expandItemIndex = -1
    var isExpanded = false

    /** The days the list holds (14 or 15). */
    var dayCount = 15

    /** Shows the rows after the eighth, up to the days the list holds. */
    fun expand() {
        if (isExpanded) return
        TransitionManager.beginDelayedTransition(animationRootView)
        bindings.subList(8, dayCount).forEach { container.addView(it.root, layoutParams) }
        isExpanded = true
    }

    /** Opens the details of row [index], closing the row open before; tapping the open row closes it. */
    fun toggleItem(index: Int) {
        TransitionManager.beginDelayedTransition(animationRootView)
        bindings.getOrNull(expandItemIndex)?.expandGroup?.visibility = View.GONE
        expandItemIndex = if (expandItemIndex == index) -1 else index
        bindings.getOrNull(expandItemIndex)?.expandGroup?.visibility = View.VISIBLE
    }

    companion object {
        /** The server's reliability ranks and what each tells. */
        val RELIABILITY_TEXT_MAP: Map<String?, Int> = mapOf(
            "A" to R.string.long_forecast_reliability_a,
            "B" to R.string.long_forecast_reliability_b,
            "C" to R.string.long_forecast_reliability_c,
        )

        fun formatTemperature(temperature: Forecast.Temperature): String = temperature.value?.toString() ?: "---"
    }
}
