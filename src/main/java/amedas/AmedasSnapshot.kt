package amedas

import org.json.JSONObject

/** An area's latest AMeDAS observation as a live widget keeps it (JSON text in its state); each value null when not observed. */
data class AmedasSnapshot(
    val observationTime: String?,
    val temperature: Float?,
    val humidity: Float?,
    val airPressure: Float?,
    val precipitation: Float?,
    val snowFall: Float?,
    val windDirectionDegree: String?,
    val windSpeed: Float?,
    val sunshine: Float? = null,
) {
    fun toJson(): String = JSONObject().put("time", observationTime).put("temperature", temperature).put("humidity", humidity)
        .put("pressure", airPressure).put("precipitation", precipitation).put("snowFall", snowFall)
        .put("windDirection", windDirectionDegree).put("windSpeed", windSpeed).put("sunshine", sunshine).toString()

    companion object {
        val empty = AmedasSnapshot(null, null, null, null, null, null, null, null)

        /** The snapshot saved in [json]; the empty one when it is absent or can't be read. */
        fun fromJson(json: String?): AmedasSnapshot = runCatching {
            JSONObject(json ?: return empty).run {
                fun float(name: String) = if (has(name)) getDouble(name).toFloat() else null
                AmedasSnapshot(optString("time").takeIf { has("time") }, float("temperature"), float("humidity"), float("pressure"),
                    float("precipitation"), float("snowFall"), optString("windDirection").takeIf { has("windDirection") }, float("windSpeed"), float("sunshine"))
            }
        }.getOrDefault(empty)
    }
}
