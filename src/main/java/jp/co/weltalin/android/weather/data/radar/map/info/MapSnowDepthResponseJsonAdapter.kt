/*
 * Reads and writes MapSnowDepthResponse as a JSON object with an "observation" string and a
 * "dataList" array. While reading, keys are matched by their position in a fixed option list and
 * unknown keys are skipped. The array is passed whole to a list adapter that Moshi resolves for
 * the element type, and that adapter reads each element as a Data object. Both fields must be
 * present and non-null before the response is built. Writing emits the two keys in the same order.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapSnowDepthResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapSnowDepthResponse>() {
    /**
     * Position 0 is "observation" and position 1 is "dataList"; these indices drive the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("observation", "dataList")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "observation")
    /**
     * The parameterized List<Data> type is built at runtime because a class literal cannot express
     * the element type. How each element is parsed depends on the adapter Moshi supplies for Data.
     */
    private val dataListAdapter: JsonAdapter<List<MapSnowDepthResponse.Data>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MapSnowDepthResponse.Data::class.java,
            ),
            emptySet(),
            "dataList",
        )

    override fun fromJson(reader: JsonReader): MapSnowDepthResponse {
        var observation: String? = null
        var dataList: List<MapSnowDepthResponse.Data>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key and its value, even a nested object or array, are
                    // consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    observation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "observation",
                            "observation",
                            reader,
                        )
                }
                1 -> {
                    // An empty array is accepted and gives an empty list; only a null result from
                    // the list adapter is rejected here.
                    dataList = dataListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "dataList",
                            "dataList",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object has been consumed. A response that has
        // "observation" but no "dataList" therefore fails here, not inside the loop.
        return MapSnowDepthResponse(
            observation ?: throw Util.missingProperty("observation", "observation", reader),
            dataList ?: throw Util.missingProperty("dataList", "dataList", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MapSnowDepthResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("observation")
        stringAdapter.toJson(writer, value_.observation)
        writer.name("dataList")
        dataListAdapter.toJson(writer, value_.dataList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MapSnowDepthResponse)"
}
