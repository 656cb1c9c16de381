/*
 * Fetches the radar notice and always emits to radarNoticeFlow. The emitted value is the fetched
 * notice on success, or the logged error's fallback RadarNotice.DEFAULT on failure.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import notice.RadarNotice

import log.AppLog

internal class FetchRadarNoticeBlock(private val viewModel: ZoomRadarViewModel) {

    suspend operator fun invoke() {
        viewModel.radarNoticeRepository.fetchNotice()
            .onSuccess { viewModel.radarNoticeFlow.emit(it) }
            .onFailure {
                AppLog.error(it)
                viewModel.radarNoticeFlow.emit(RadarNotice.DEFAULT)
            }
    }
}
