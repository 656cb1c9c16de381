package c8

/** The typhoon map: its forecast image and the box that holds the whole forecast. */
data class TyphoonInfo(
    val createdAt: Long,
    val currentIndex: Int,
    val forecasts: List<Forecast>,
    val location: Location?,
) {
    data class Forecast(val date: Long, val dateString: String, val iconUrl: String)

    data class Location(val west: Double, val south: Double, val east: Double, val north: Double)
}

/** The lightning map's times; each slot names its tileset ([weatherIcon]) and layer ([weatherText]). */
data class LightningInfo(val createdAt: Long, val currentIndex: Int, val slots: List<Slot>) {
    data class Slot(val time: String, val date: Long, val weatherText: String, val weatherIcon: String)
}

/** The rain-snow map's times, as [LightningInfo]. */
data class RainSnowInfo(val createdAt: Long, val currentIndex: Int, val slots: List<Slot>) {
    data class Slot(val time: String, val date: Long, val weatherText: String, val weatherIcon: String)
}

/** The snow cover map: one slot with its tileset [Slot.url]. */
data class SnowCoverInfo(val createdAt: Long, val currentIndex: Int, val slots: List<Slot>) {
    data class Slot(val date: Long, val dateString: String, val url: String)
}

/** The rain radar's times; each slot names its tileset ([weatherIcon]), layer ([weatherText]) and rainband. */
data class RainForecast(
    val createdAt: Long,
    val currentIndex: Int,
    val slots: List<Slot>,
    val isRainBandActive: Boolean,
) {
    data class Slot(val epochMillis: Long, val time: String, val weatherText: String, val weatherIcon: String, val rainId: String?)
}

/** The map information of each radar mode. */
interface SnowCoverRepository {
    suspend fun typhoon(): Result<TyphoonInfo>
    suspend fun lightning(): Result<LightningInfo>
    suspend fun snowCover(): Result<SnowCoverInfo>
    suspend fun rainSnow(): Result<RainSnowInfo>
    suspend fun rain(): Result<RainForecast>
}
