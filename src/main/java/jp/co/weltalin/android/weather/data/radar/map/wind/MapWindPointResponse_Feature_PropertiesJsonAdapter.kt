/*
 * Parses and writes the properties object of a feature. The observation string goes through
 * Moshi's String adapter, and the weatherList object goes through the WeatherList adapter, which
 * reads the list of weather entries. Both members are required, and each local is checked after
 * endObject. A key that never appeared throws a missing-property error naming it. A key present
 * with a JSON null fails as soon as it is read.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("unused")
internal class MapWindPointResponse_Feature_PropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<MapWindPointResponse.Feature.Properties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("observation", "weatherList")

    private val observationAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "observation")

    private val weatherListAdapter: JsonAdapter<MapWindPointResponse.Feature.Properties.WeatherList> =
        moshi.adapter(MapWindPointResponse.Feature.Properties.WeatherList::class.java, emptySet(),
            "weatherList")

    override fun fromJson(reader: JsonReader): MapWindPointResponse.Feature.Properties {
        var observation: String? = null
        var weatherList: MapWindPointResponse.Feature.Properties.WeatherList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 matches observation and 1 matches weatherList, following the order given
                // to JsonReader.Options.of.
                0 -> observation = observationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "observation", "observation", reader)
                1 -> weatherList = weatherListAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("weatherList", "weatherList", reader)
                -1 -> {
                    // Keys other than the two options are skipped, including keys that differ only
                    // in letter case, since selectName matches names exactly.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("USELESS_CAST")
        return MapWindPointResponse.Feature.Properties(
            observation = observation ?: throw Util.missingProperty("observation", "observation",
                reader),
            weatherList = weatherList ?: throw Util.missingProperty("weatherList", "weatherList",
                reader)
        ) as MapWindPointResponse.Feature.Properties
    }

    /**
     * Output always contains both keys in the fixed order observation, weatherList, whatever order
     * they were read in.
     */
    override fun toJson(writer: JsonWriter, value: MapWindPointResponse.Feature.Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("observation")
        observationAdapter.toJson(writer, value.observation)
        writer.name("weatherList")
        weatherListAdapter.toJson(writer, value.weatherList)
        writer.endObject()
    }

    /**
     * This adapter and the Coordinate adapter both use 61, because both qualified names are 39
     * characters long.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("MapWindPointResponse.Feature.Properties")
                .append(')')
    }
}
