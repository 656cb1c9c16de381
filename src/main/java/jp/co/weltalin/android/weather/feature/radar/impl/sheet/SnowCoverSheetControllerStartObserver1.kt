/*
 * Shows when the snow-cover data was created, formatted with the controller's time format, or an
 * error text when the info is null; nothing happens without a binding.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.text.format.DateFormat

import snowcover.SnowCoverInfo

import jp.co.weltalin.android.weather.feature.radar.R

internal class SnowCoverSheetControllerStartObserver1(
    private val controller: SnowCoverSheetController,
) : ResolvedSuspendLambda<SnowCoverInfo?, Unit>() {
    override suspend fun invoke(info: SnowCoverInfo?) {
        controller.binding?.let {
            if (info != null) {
                it.reftime.text = DateFormat.format(controller.timeFormat, info.createdAt)
            } else {
                it.reftime.setText(R.string.wr_radar_snow_cover_time_error)
            }
        }
    }
}
