/*
 * Supplies an ImageCenterApiService, building a new ImageCenterApiServiceImpl from
 * AppContainer.instance on every call.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.domain.service.ImageCenterApiService
import jp.co.weltalin.android.weather.domain.service.ImageCenterApiServiceImpl

import container.AppContainer

object ImageCenterApiServiceFactory : () -> ImageCenterApiService {
    override fun invoke(): ImageCenterApiService {
        return ImageCenterApiServiceImpl(AppContainer.instance)
    }
}
