package unnamed

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

/**
 * One earthquake as the radar's quake mode draws it: its epicentre and the intensity of each forecast area, city and
 * observation point (features with the tileset's "code" and the level's name as "intensity"). [region] and [version]
 * name the estimated intensity tileset when there is one.
 */
data class DailyWeatherDetail(
    val eventCode: String,
    val issuedAt: Long,
    val hypocenterName: String,
    val maxIntensity: SeverityLevel,
    val comment: String,
    val epicenter: Point?,
    val areaPoints: List<Feature>,
    val cityPoints: List<Feature>,
    val observationPoints: List<Feature>,
    val region: String,
    val version: String,
) {
    companion object {
        val EMPTY = DailyWeatherDetail("", 0L, "", SeverityLevel.UNKNOWN, "", null, emptyList(), emptyList(), emptyList(), "", "")
    }
}
