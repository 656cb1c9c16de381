/*
 * Handles the wrapper object whose single weather key holds an array of weather entries. The list
 * adapter comes from Moshi for List<Weather>, so each array element is converted by the adapter
 * Moshi resolves for Weather. Reading skips unknown keys and requires weather to be present and
 * non-null. An empty array is accepted and yields an empty list.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("unused")
internal class MapWindPointResponse_Feature_Properties_WeatherListJsonAdapter(moshi: Moshi) :
    JsonAdapter<MapWindPointResponse.Feature.Properties.WeatherList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("weather")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi can choose an element adapter
     * instead of treating the list as raw.
     */
    private val weatherAdapter: JsonAdapter<List<MapWindPointResponse.Feature.Properties.WeatherList.Weather>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        MapWindPointResponse.Feature.Properties.WeatherList.Weather::class.java), emptySet(),
        "weather")

    override fun fromJson(reader: JsonReader): MapWindPointResponse.Feature.Properties.WeatherList {
        var weather: List<MapWindPointResponse.Feature.Properties.WeatherList.Weather>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> weather = weatherAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "weather", "weather", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object; the
        // missing-key check is made only after that.
        reader.endObject()
        @Suppress("USELESS_CAST")
        return MapWindPointResponse.Feature.Properties.WeatherList(
            weather = weather ?: throw Util.missingProperty("weather", "weather", reader)
        ) as MapWindPointResponse.Feature.Properties.WeatherList
    }

    override fun toJson(writer: JsonWriter,
            value: MapWindPointResponse.Feature.Properties.WeatherList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weather")
        weatherAdapter.toJson(writer, value.weather)
        writer.endObject()
    }

    /**
     * 73 is 21 for the prefix, plus 51 for the qualified name, plus 1 for the parenthesis, which
     * matches the characters appended.
     */
    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("MapWindPointResponse.Feature.Properties.WeatherList")
                .append(')')
    }
}
