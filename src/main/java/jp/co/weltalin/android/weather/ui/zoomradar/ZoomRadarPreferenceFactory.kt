/*
 * Singleton factory that builds a new PreferenceServiceImpl from the shared AppContainer instance
 * on every call.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import container.AppContainer
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl

internal object ZoomRadarPreferenceFactory : () -> PreferenceService {
    override fun invoke(): PreferenceService {
        return PreferenceServiceImpl(AppContainer.instance)
    }
}
