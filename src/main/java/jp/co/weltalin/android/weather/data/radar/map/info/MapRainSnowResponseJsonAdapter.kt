/*
 * Converts MapRainSnowResponse to and from JSON with Moshi. fromJson reads observation and
 * dataList in any order through adapters built once in the constructor and skips unknown keys. It
 * throws when either property is null or absent. Each list element is decoded by the adapter Moshi
 * supplies for MapRainSnowResponse.Data. toJson writes the two keys in a fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapRainSnowResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapRainSnowResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("observation", "dataList")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "observation")

    /**
     * The element type is passed as a parameterized List type so that Moshi can pick the Data
     * adapter for each element.
     */
    private val dataListAdapter: JsonAdapter<List<MapRainSnowResponse.Data>> =
        moshi.adapter<List<MapRainSnowResponse.Data>>(
            Types.newParameterizedType(List::class.java, MapRainSnowResponse.Data::class.java),
            emptySet(),
            "dataList",
        )

    override fun fromJson(reader: JsonReader): MapRainSnowResponse {

        var observation: String? = null
        var dataList: List<MapRainSnowResponse.Data>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // 0 is observation and 1 is dataList, following options. -1 marks an unknown key,
            // whose name and value are both skipped.
            when (reader.selectName(options)) {
                0 -> {
                    observation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("observation", "observation", reader)
                }
                1 -> {
                    dataList = dataListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dataList", "dataList", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty dataList passes these checks; only an absent or null key fails.
        if (observation == null) {
            throw Util.missingProperty("observation", "observation", reader)
        }
        if (dataList == null) {
            throw Util.missingProperty("dataList", "dataList", reader)
        }

        return MapRainSnowResponse(
            observation = observation,
            dataList = dataList,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MapRainSnowResponse?,
    ) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("observation")
        stringAdapter.toJson(writer, value.observation)

        writer.name("dataList")
        dataListAdapter.toJson(writer, value.dataList)

        writer.endObject()
    }

    /**
     * The capacity 41 matches 21 prefix characters, 19 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MapRainSnowResponse").append(')')
    }
}
