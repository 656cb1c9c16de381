/*
 * Serialises MapThunderResponse to and from JSON that holds an "observation" string and a
 * "dataList" array of Data objects. Parsing reads the keys in any order, skips unknown ones and
 * stores matches in nullable locals. It hands the array to a list adapter that Moshi obtains for
 * List<Data>, which parses every element. The response is built only when both values were seen
 * and were non-null. Serialising writes "observation" and then "dataList".
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapThunderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapThunderResponse>() {
    /**
     * The index of each name is what selectName reports: 0 for "observation" and 1 for "dataList".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("observation", "dataList")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "observation")
    /**
     * The element type survives only because the full List<Data> type is built with
     * Types.newParameterizedType. A bare List class would lose it.
     */
    private val dataListAdapter: JsonAdapter<List<MapThunderResponse.Data>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MapThunderResponse.Data::class.java,
            ),
            emptySet(),
            "dataList",
        )

    override fun fromJson(reader: JsonReader): MapThunderResponse {
        var observation: String? = null
        var dataList: List<MapThunderResponse.Data>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null observation is rejected here. A repeated key replaces the value read
                    // earlier.
                    observation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "observation",
                            "observation",
                            reader,
                        )
                }
                1 -> {
                    // Any array length, including zero, is kept as is; only a null result is an
                    // error.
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
        // The required-field checks come after endObject, so they see the whole object before
        // deciding that a key is absent.
        return MapThunderResponse(
            observation ?: throw Util.missingProperty("observation", "observation", reader),
            dataList ?: throw Util.missingProperty("dataList", "dataList", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MapThunderResponse?,
    ) {
        // Null is refused outright; a caller that needs to write null must wrap this adapter with
        // nullSafe().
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

    override fun toString(): String = "GeneratedJsonAdapter(MapThunderResponse)"
}
