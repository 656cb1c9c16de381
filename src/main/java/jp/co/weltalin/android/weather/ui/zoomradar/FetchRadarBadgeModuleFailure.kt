/*
 * Handles a failed badge-module fetch by logging the error and then emitting
 * RadarBadgeModule.EMPTY, so badgeModuleFlow still receives a module.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.domain.entity.RadarBadgeModule

import log.AppLog

internal class FetchRadarBadgeModuleFailure(private val viewModel: ZoomRadarViewModel) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        AppLog.error(throwable)
        this.viewModel.badgeModuleFlow.tryEmit(RadarBadgeModule.EMPTY)
    }
}
