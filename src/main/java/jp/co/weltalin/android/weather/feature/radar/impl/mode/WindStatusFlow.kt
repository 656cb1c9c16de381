/*
 * Wraps an index and a point wind reading into a Pair, leaving both values unchanged.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import jp.co.weltalin.android.weather.core.radar.map.wind.PointWind

import kotlin.Pair

internal fun WindViewModel.windStatus(
    index: Int,
    wind: PointWind,
): Pair<Int, PointWind> {
    return Pair(index, wind)
}
