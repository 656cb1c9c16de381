/*
 * Builds a new PreferenceServiceImpl from AppContainer.instance on every call, so a caller must
 * keep the result to reuse it.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import container.AppContainer
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl

private object WindViewModelPreferenceServiceFactory {

    operator fun invoke(): PreferenceService {
        return PreferenceServiceImpl(AppContainer.instance)
    }

}
