package windmap

import jp.co.weltalin.android.weather.core.radar.map.wind.PointWind
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel

/** The wind map: its times and model grids ([info]), a model's mesh at a time, and the wind at a point. */
interface MapWindRepository {
    suspend fun mesh(windInfo: WindTileSource, model: WindModel, time: Long): Result<WindMesh>

    suspend fun point(windInfo: WindTileSource, model: WindModel, latitude: Double, longitude: Double): Result<PointWind>

    suspend fun info(): Result<WindTileSource>
}
