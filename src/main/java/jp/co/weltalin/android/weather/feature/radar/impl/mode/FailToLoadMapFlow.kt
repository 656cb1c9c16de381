/*
 * Reports a map load failure when the wind data is missing or the flag is set.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import wind.WindData

internal suspend fun WindViewModel.failToLoadMapFlow(
    windInfo: WindData?,
    flag: Boolean,
): Boolean {
    return windInfo == null || flag
}
