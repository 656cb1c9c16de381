package domain

/** The message for all typhoons ([word]) and each typhoon with its past and forecast positions. */
data class Detail(val word: String, val typhoons: List<Typhoon>) {
    data class Typhoon(
        val id: String,
        val number: String,
        val name: String,
        val startTime: Long,
        val endTime: Long,
        val kind: String,
        val stormRadius: String,
        val galeRadius: String,
        val strongRadius: String,
        val latitude: String,
        val longitude: String,
        val centerPressure: String,
        val centerPressureUnit: String,
        val maxWindSpeed: String,
        val instWindSpeed: String,
        val instWindSpeedUnit: String,
        val circleRadius: String,
        val movingSpeed: String,
        val movingSpeedUnit: String,
        val remark: String,
        val imageUrl: String,
        val positions: List<Position>,
        val scale: String = "",
        val intensity: String = "",
        val gaikyo: String = "",
    )

    data class Position(
        val past: Boolean,
        val startTime: Long,
        val endTime: Long,
        val latitude: String,
        val longitude: String,
        val centerPressure: String,
        val centerPressureUnit: String,
        val maxWindSpeed: String,
        val instWindSpeed: String,
        val instWindSpeedUnit: String,
        val radius: String,
        val movingSpeed: String,
        val movingSpeedUnit: String,
        val intensity: String = "",
        val location: String = "",
    )
}
