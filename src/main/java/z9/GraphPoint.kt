package z9

import org.json.JSONArray
import org.json.JSONObject

/** One hour of a graph widget's temperatures (°C), observed or forecast; null where there is none. Kept as JSON text in the widget's state. */
data class GraphPoint(val time: Long, val temperature: Float? = null) {
    companion object {
        fun toJson(points: List<GraphPoint>): String = JSONArray(points.map {
            JSONObject().put("time", it.time).put("temperature", it.temperature)
        }).toString()

        /** The points saved in [json]; none when it is absent or can't be read. */
        fun fromJson(json: String?): List<GraphPoint> = runCatching {
            val array = JSONArray(json ?: return emptyList())
            (0 until array.length()).map { i ->
                array.getJSONObject(i).run { GraphPoint(getLong("time"), optDouble("temperature").takeIf { has("temperature") }?.toFloat()) }
            }
        }.getOrDefault(emptyList())
    }
}

/** One 3-hour slot of a graph widget's forecast: its weather ([label], [weatherCode]) and precipitation (mm); blank where there is none. */
data class GraphEntry(val label: String, val time: Long, val weatherCode: Int, val precipitation: String) {
    constructor(time: Long) : this("", time, 0, "")

    companion object {
        fun toJson(entries: List<GraphEntry>): String = JSONArray(entries.map {
            JSONObject().put("label", it.label).put("time", it.time).put("code", it.weatherCode).put("precipitation", it.precipitation)
        }).toString()

        /** The entries saved in [json]; none when it is absent or can't be read. */
        fun fromJson(json: String?): List<GraphEntry> = runCatching {
            val array = JSONArray(json ?: return emptyList())
            (0 until array.length()).map { i ->
                array.getJSONObject(i).run { GraphEntry(getString("label"), getLong("time"), getInt("code"), getString("precipitation")) }
            }
        }.getOrDefault(emptyList())
    }
}
