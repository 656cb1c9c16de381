/*
 * Maps a successful location fix to a GeolocationResult, carrying over only its latitude and
 * longitude unchanged.
 */
package jp.co.weltalin.android.weather.domain.service

import jp.co.weltalin.android.weather.infrastructure.location.GeolocationFix
import model.GeolocationResult

/**
 * 位置情報の取得に成功した場合、その値を整形。
 */
internal object GeolocationServiceGeolocationObservable : (value: GeolocationFix) -> GeolocationResult {
    override fun invoke(value: GeolocationFix): GeolocationResult = GeolocationResult(
        value.latitude,
        value.longitude
    )
}
