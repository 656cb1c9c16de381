/*
 * Builds a new MapApiServiceImpl from AppContainer.instance on every call, so a caller must keep
 * the result to reuse it.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import container.AppContainer
import jp.co.weltalin.android.weather.domain.service.MapApiService
import jp.co.weltalin.android.weather.domain.service.MapApiServiceImpl

private object WindViewModelMapApiServiceFactory {

    operator fun invoke(): MapApiService {
        return MapApiServiceImpl(AppContainer.instance)
    }
}
