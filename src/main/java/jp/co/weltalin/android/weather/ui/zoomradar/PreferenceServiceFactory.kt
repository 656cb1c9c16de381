/*
 * Supplies a PreferenceService, creating a new PreferenceServiceImpl from AppContainer.instance
 * each time it is invoked.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl

import container.AppContainer

object PreferenceServiceFactory : () -> PreferenceService {
    override fun invoke(): PreferenceService {
        return PreferenceServiceImpl(AppContainer.instance)
    }
}
