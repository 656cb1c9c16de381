/*
 * Builds a new GeocoderApiServiceImpl from AppContainer.instance on every call, so each caller
 * gets its own instance unless it keeps one.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import container.AppContainer
import jp.co.weltalin.android.weather.domain.service.GeocoderApiService
import jp.co.weltalin.android.weather.domain.service.GeocoderApiServiceImpl

private object WindViewModelGeocoderApiServiceFactory {

    operator fun invoke(): GeocoderApiService {
        return GeocoderApiServiceImpl(AppContainer.instance)
    }
}
