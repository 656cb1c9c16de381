/*
 * Converts MapRainResponse to and from JSON with Moshi. fromJson walks the object's keys and hands
 * each known key to a sub-adapter built once in the constructor. It checks required properties
 * only after the closing brace. toJson writes the three keys in a fixed order. Nested Data and
 * Rainband values are handled by whatever adapters the Moshi instance supplies for those types.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapRainResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapRainResponse>() {

    /**
     * The key order here fixes the indices selectName returns: 0 is observation, 1 is dataList and
     * 2 is rainband.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("observation", "dataList", "rainband")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "observation")

    private val dataListAdapter: JsonAdapter<List<MapRainResponse.Data>> =
        moshi.adapter<List<MapRainResponse.Data>>(
            Types.newParameterizedType(List::class.java, MapRainResponse.Data::class.java),
            emptySet(),
            "dataList",
        )

    private val rainbandAdapter: JsonAdapter<MapRainResponse.Rainband?> =
        moshi.adapter<MapRainResponse.Rainband?>(
            MapRainResponse.Rainband::class.java,
            emptySet(),
            "rainband",
        )

    override fun fromJson(reader: JsonReader): MapRainResponse {

        var observation: String? = null
        var dataList: List<MapRainResponse.Data>? = null
        var rainband: MapRainResponse.Rainband? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value. -1 marks an unknown key; selectName
            // does not consume it, so both its name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    observation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("observation", "observation", reader)
                }
                1 -> {
                    dataList = dataListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataList", "dataList", reader)
                }
                2 -> {
                    // rainband stays null when the key is absent or the adapter yields null,
                    // because the property is optional.
                    rainband = rainbandAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject in this order, so when both properties are missing the
        // error names observation.
        if (observation == null) {
            throw Util.missingProperty("observation", "observation", reader)
        }
        if (dataList == null) {
            throw Util.missingProperty("dataList", "dataList", reader)
        }

        return MapRainResponse(
            observation = observation,
            dataList = dataList,
            rainband = rainband,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MapRainResponse?,
    ) {
        // Null input is rejected; writing a nullable value needs the nullSafe wrapper the message
        // names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("observation")
        stringAdapter.toJson(writer, value.observation)

        writer.name("dataList")
        dataListAdapter.toJson(writer, value.dataList)

        writer.name("rainband")
        rainbandAdapter.toJson(writer, value.rainband)

        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MapRainResponse").append(')')
    }
}
