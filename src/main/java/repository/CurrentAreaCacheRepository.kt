package repository

import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult

/** The last area found for the current location. */
interface CurrentAreaCacheRepository {
    suspend fun update(address: GeocodeResult)
}
