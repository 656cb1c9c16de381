/*
 * Fetches rainfall for a point and emits it, or emits PointRainfallData.EMPTY on failure.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.radar.point.PointRainfallData

internal suspend fun OneAreaFragmentViewModel.fetchPointRainFall() {
    // The lookup uses the area's latitude and longitude, not areaId.
    val res = pointRadarRepository.pointRainFall(area.latitude, area.longitude)
    res.fold(
        onSuccess = {
            pointRainFlow.tryEmit(it)
        },
        onFailure = {
            pointRainFlow.tryEmit(PointRainfallData.EMPTY)
        }
    )
}
