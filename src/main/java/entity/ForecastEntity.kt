package entity

import org.json.JSONArray
import org.json.JSONObject

/** One day of a forecast widget's saved forecast, kept as JSON text in the widget's state. */
data class ForecastEntity(
    val time: Long,
    val code: Int,
    val icon: String,
    val high: String,
    val low: String,
    val precipitation: String,
) {
    companion object {
        fun toJson(entities: List<ForecastEntity>): String = JSONArray(entities.map {
            JSONObject().put("time", it.time).put("code", it.code).put("icon", it.icon)
                .put("high", it.high).put("low", it.low).put("precipitation", it.precipitation)
        }).toString()

        /** The entities saved in [json]; none when it is absent or can't be read. */
        fun fromJson(json: String?): List<ForecastEntity> = runCatching {
            val array = JSONArray(json ?: return emptyList())
            (0 until array.length()).map { i ->
                array.getJSONObject(i).run {
                    ForecastEntity(getLong("time"), getInt("code"), getString("icon"), getString("high"), getString("low"), getString("precipitation"))
                }
            }
        }.getOrDefault(emptyList())
    }
}
