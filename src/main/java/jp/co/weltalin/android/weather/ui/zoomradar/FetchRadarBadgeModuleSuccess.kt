/*
 * Handles a successful badge-module fetch by pushing the module into the view model's
 * badgeModuleFlow with tryEmit, which does not suspend.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.domain.entity.RadarBadgeModule

internal class FetchRadarBadgeModuleSuccess(private val viewModel: ZoomRadarViewModel) :
    (RadarBadgeModule) -> Unit {

    override fun invoke(module: RadarBadgeModule) {
        this.viewModel.badgeModuleFlow.tryEmit(module)
    }
}
