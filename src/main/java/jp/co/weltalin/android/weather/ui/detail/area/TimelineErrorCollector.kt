/*
 * Maps a collected error to a timeline error type and inserts, removes or refreshes the adapter's
 * single row.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineErrorAdapter
import retrofit2.HttpException

// Collector used by OneAreaFragment.setUpTimelineErrorAdapter
internal suspend fun TimelineErrorCollector(error: Throwable?, adapter: TimelineErrorAdapter) {
    val type = when {
        error == null       -> TimelineErrorAdapter.ErrorType.NONE
        // A retrofit HttpException counts as SERVER, and any other throwable counts as OTHER.
        error is HttpException -> TimelineErrorAdapter.ErrorType.SERVER
        else                -> TimelineErrorAdapter.ErrorType.OTHER
    }

    val old = adapter.errorType
    adapter.errorType = type

    val none = TimelineErrorAdapter.ErrorType.NONE
    // NONE to SERVER inserts row 0 and SERVER to NONE removes it. Changes between two error types
    // refresh the row. NONE to NONE does nothing.
    when {
        old == none -> { if (type != none) adapter.notifyItemRangeInserted(0, 1) }
        type == none -> adapter.notifyItemRangeRemoved(0, 1)
        else -> adapter.notifyItemChanged(0)
    }
}
