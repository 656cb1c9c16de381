/*
 * A private singleton function object; each invoke builds a new PreferenceServiceImpl from
 * AppContainer.instance, so no instance is shared between calls.
 */
package jp.co.weltalin.android.weather.log.logger

import container.AppContainer
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl

private object OneAreaFragmentLoggerPreference : () -> PreferenceService {

    override fun invoke(): PreferenceService = PreferenceServiceImpl(AppContainer.instance)
}
