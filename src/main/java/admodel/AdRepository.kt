package admodel

import jp.co.weltalin.android.weather.core.app.ad.AdUnit
import jp.co.weltalin.android.weather.core.app.ad.AutoPlaySetting

/** The app's native ads: one ad, or a list of them, of an ad unit; a failure when none is served. */
interface AdRepository {
    suspend fun single(accessToken: String, unit: AdUnit, type: String): Result<AdData>

    suspend fun list(accessToken: String, unit: AdUnit, type: String, setting: AutoPlaySetting, autoPlay: Boolean): Result<List<AdData?>>
}
