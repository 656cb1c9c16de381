/*
 * Rejects an address whose JIS code cannot identify a place by throwing a GeocoderApiException.
 */
package jp.co.weltalin.android.weather.domain.service

import model.GeolocationInfo
import util.isIdentifiable

/**
 * 住所が特定できない場合は例外とする。
 */
internal object GeolocationServiceGeolocationWithAddressValidate : (address: GeolocationInfo) -> Unit {
    override fun invoke(address: GeolocationInfo) {
        if (!address.jisCode.isIdentifiable()) {
            // Thrown inside doOnSuccess, this exception reaches subscribers as an error.
            throw GeocoderApiException(GeocoderApiException.Reason.UNIDENTIFIABLE_ADDRESS)
        }
    }
}
