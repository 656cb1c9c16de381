/*
 * Converts a feature's properties object into a summary and a list of per-date snow depth entries.
 * fromJson fills both locals in whatever order the keys arrive and builds the result only after
 * the closing brace, checking at that point that both were seen. toJson always writes "summary"
 * before "weatherList". Unlike "rainsnow" in the rain adapter, these JSON keys match the property
 * names exactly, including the capital L.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RadarSnowDepthResponse_PropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarSnowDepthResponse.Properties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("summary", "weatherList")

    private val summaryAdapter: JsonAdapter<RadarSnowDepthResponse.Summary> =
        moshi.adapter(RadarSnowDepthResponse.Summary::class.java, emptySet(), "summary")

    /**
     * Converting each weather entry, with its date, depth and type, is left to the adapter that
     * Moshi resolves for RadarSnowDepthResponse.Weather.
     */
    private val weatherListAdapter: JsonAdapter<List<RadarSnowDepthResponse.Weather>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RadarSnowDepthResponse.Weather::class.java), emptySet(), "weatherList")

    override fun fromJson(reader: JsonReader): RadarSnowDepthResponse.Properties {
        var summary: RadarSnowDepthResponse.Summary? = null
        var weatherList: List<RadarSnowDepthResponse.Weather>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value wins; for example, two "summary" objects
                // leave only the second.
                0 -> summary = summaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary", reader)
                1 -> weatherList = weatherListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weatherList", "weatherList", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If only "summary" is present, construction stops at the weatherList check and reports
        // that property as missing.
        return RadarSnowDepthResponse.Properties(
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            weatherList = weatherList ?: throw Util.missingProperty("weatherList", "weatherList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarSnowDepthResponse.Properties?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("summary"); summaryAdapter.toJson(writer, value.summary)
        writer.name("weatherList"); weatherListAdapter.toJson(writer, value.weatherList)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("RadarSnowDepthResponse.Properties").append(')')
    }
}
