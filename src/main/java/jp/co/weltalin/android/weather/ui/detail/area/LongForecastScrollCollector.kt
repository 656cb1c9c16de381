/*
 * Applies each collected UI state to the long-forecast adapter, and jumps once to that adapter's
 * first row when a scroll is pending.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import androidx.recyclerview.widget.ConcatAdapter
import jp.co.weltalin.android.weather.ui.detail.module.LongForecastAdapter
import kotlin.jvm.internal.Ref.BooleanRef

// Collector used by OneAreaFragment.setUpLongForecastAdapter
internal suspend fun LongForecastScrollCollector(
    uiState: OneAreaFragmentViewModel.UiState,
    adapter: LongForecastAdapter, scrollRequest: BooleanRef, fragment: OneAreaFragment,
) {
    adapter.uiState = uiState
    adapter.notifyItemChanged(0)

    if (scrollRequest.element) {
        // Cleared first so that later states do not scroll again.
        scrollRequest.element = false

        val concat = fragment.binding.recyclerView.adapter as ConcatAdapter
        // The offset is the sum of the item counts of the adapters before the first
        // LongForecastAdapter. For example, counts 2 and 3 give 5.
        val offset = concat.adapters.takeWhile {
            (it !is LongForecastAdapter)
        }.fold(0) { a, v -> a + v.itemCount }
        fragment.scrollToModule(offset, smooth = false)
    }
}
