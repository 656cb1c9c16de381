package jp.co.weltalin.android.weather.data.radar.map.point

import jp.co.weltalin.android.weather.core.radar.map.point.PointRadar
import jp.co.weltalin.android.weather.core.radar.map.point.PointSnowDepth

/** The radar timeline of a point, as the radar's mode view models ask for it (MapPointRepositoryImpl answers). */
interface PointRadarRepository {
    suspend fun fetchPointRadar(latitude: Double, longitude: Double): Result<PointRadar>

    suspend fun getPointSnowDepth(latitude: Double, longitude: Double): Result<PointSnowDepth>
}
