/*
 * Pairs the time at an index with that index, or returns null when windInfo or its time is null.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import kotlin.Pair

import wind.WindData

internal fun WindViewModel.sheetTimeAndOffset(windInfo: WindData?, index: Int): Pair<Long, Int>? {
    return windInfo?.timeAt(index)?.let { it to index }
}
