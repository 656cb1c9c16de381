package repository

import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import kotlinx.coroutines.flow.SharedFlow
import unnamed.Area

/** The last known area of the current location, kept across launches. */
interface CurrentAreaCacheRepository {
    /** The kept area, Area.EMPTY while none is known; the latest is replayed to a new collector. */
    val addressFlow: SharedFlow<Area>

    suspend fun update(address: GeocodeResult)
}
