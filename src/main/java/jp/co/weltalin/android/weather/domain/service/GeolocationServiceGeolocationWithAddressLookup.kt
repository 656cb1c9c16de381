/*
 * Reverse-geocodes a located position into a GeolocationInfo, then validates it on success.
 */
package jp.co.weltalin.android.weather.domain.service

import container.AppContainer
import io.reactivex.SingleSource
import model.GeolocationInfo
import model.GeolocationResult

/**
 * Geocoder API を使用し Geolocation から取得した座標を元に地名を取得する。
 */
internal object GeolocationServiceGeolocationWithAddressLookup : (value: GeolocationResult) -> SingleSource<out GeolocationInfo> {
    /**
     * A fresh service is built on each call. Because the validator throws inside doOnSuccess, the
     * returned Single fails when the address is unidentifiable.
     */
    override fun invoke(value: GeolocationResult): SingleSource<out GeolocationInfo> =
        GeocoderApiServiceImpl(AppContainer.instance)
            .locationAddress(value.latitude, value.longitude)
            .doOnSuccess(GeolocationServiceGeolocationWithAddressValidate)
}
