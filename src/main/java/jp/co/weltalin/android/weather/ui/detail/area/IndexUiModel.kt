package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.util.TimeUtils
import jp.co.weltalin.android.weather.core.common.weather.Index

/** The weather indices of an area for the day shown: each index's type and value. */
data class IndexUiModel(val values: List<Pair<Index.Type, String>>) {
    companion object {
        val EMPTY = IndexUiModel(emptyList())
    }
}

/** Picks each index's value for the day that holds [now] (the first day's when none does). */
class IndexFormatter {
    fun format(indexes: List<Index>): IndexUiModel = IndexUiModel(
        indexes.mapNotNull { index ->
            val today = index.forecasts.lastOrNull { it.date <= TimeUtils.now() } ?: index.forecasts.firstOrNull()
            today?.let { index.type to it.value }
        }
    )
}
