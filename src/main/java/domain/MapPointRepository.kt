package domain

import jp.co.weltalin.android.weather.core.radar.map.point.RainType

/** The rain of one point from the radar. */
interface MapPointRepository {
    suspend fun pointRadar(latitude: Double, longitude: Double): Result<ForecastTimeline>
    suspend fun pointRainFall(latitude: String, longitude: String): Result<RainFallStatus>
}

/**
 * The time slots of a point, observed then forecast; [observedDate] is the index of the last
 * observed slot, [forecastDate] the slot where rain starts or stops (-1: neither), [text] the
 * server's line on it.
 */
data class ForecastTimeline(
    val baseDate: String,
    val observedDate: Int,
    val forecastDate: Int,
    val dateWeatherList: List<ForecastTimeSlot>,
    val text: String = "",
) {
    data class ForecastTimeSlot(val start: Long, val intensity: Double, val weatherType: RainType, val description: String) {
        /** The rain view model's names: the slot's time, its strength as the server writes it, its kind. */
        val time get() = start
        val strengthText get() = description
        val type get() = weatherType
    }

    /** The rain view model's names: a timeline with its observed slot; the slot [offset] steps from it. */
    val isValid get() = observedDate in dateWeatherList.indices
    val baseTime get() = dateWeatherList.getOrNull(observedDate)?.start ?: 0L
    val description get() = slotAt(0)?.description.orEmpty()
    fun slotAt(offset: Int) = dateWeatherList.getOrNull(observedDate + offset)

    /** The rain sheet's names: the index of the observed (present) slot, and the slots. */
    val startTime get() = observedDate
    val items get() = dateWeatherList

    /** The rain sheet's graph's names: the observed slot, and the slot where rain starts or stops. */
    val startIndex get() = observedDate
    val index get() = forecastDate

    companion object {
        val EMPTY = ForecastTimeline("", -1, -1, emptyList())
        val NONE get() = EMPTY
    }
}

/** Whether rain is coming to a point where none falls now, as of [time], and the server's line on it. */
data class RainFallStatus(val rain: Boolean, val time: String, val message: String = "") {
    companion object {
        val EMPTY = RainFallStatus(false, "")
    }
}
