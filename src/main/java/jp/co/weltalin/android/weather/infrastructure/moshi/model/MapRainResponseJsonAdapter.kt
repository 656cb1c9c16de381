/*
 * Reads and writes MapRainResponse with Moshi's streaming reader and writer. The string, list and
 * rainband values are handed to adapters that are fetched once from the Moshi instance when this
 * adapter is built. fromJson stores each known field in a nullable local while it scans the
 * object. It builds the response only after endObject, so a required field that is missing or null
 * fails with Moshi's standard errors. toJson writes all three names in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class MapRainResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MapRainResponse>() {
    /**
     * Each name's position in this list is the index selectName returns, and the when branches
     * below depend on it. Reordering the list without changing the branches would send values to
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("observation", "dataList",
        "rainband")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "observation")
    /**
     * The List<Data> type is built with Types.newParameterizedType so Moshi can resolve an adapter
     * for the element type Data.
     */
    private val dataListAdapter: JsonAdapter<List<MapRainResponse.Data>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MapRainResponse.Data::class.java),
            emptySet(), "dataList")
    private val rainbandAdapter: JsonAdapter<MapRainResponse.Rainband?> =
        moshi.adapter(MapRainResponse.Rainband::class.java, emptySet(), "rainband")

    override fun fromJson(reader: JsonReader): MapRainResponse {
        var observation: String? = null
        var dataList: List<MapRainResponse.Data>? = null
        var rainband: MapRainResponse.Rainband? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> observation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("observation", "observation", reader)
                1 -> dataList = dataListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataList", "dataList", reader)
                // There is no null check here because rainband is nullable. An explicit JSON null
                // and an absent key both leave it null.
                2 -> rainband = rainbandAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    // The whole value is skipped, including any nested object or array, so the
                    // reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If a key appears twice, the later value overwrote the earlier one during the loop. For
        // example, {"dataList":[]} reaches this point with observation still null and throws
        // missingProperty.
        return MapRainResponse(
            observation = observation ?: throw Util.missingProperty("observation", "observation",
                reader),
            dataList = dataList ?: throw Util.missingProperty("dataList", "dataList", reader),
            rainband = rainband
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapRainResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        // Names are written in this fixed order whatever order they had in the input JSON.
        writer.name("observation")
        stringAdapter.toJson(writer, value_.observation)
        writer.name("dataList")
        dataListAdapter.toJson(writer, value_.dataList)
        writer.name("rainband")
        rainbandAdapter.toJson(writer, value_.rainband)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MapRainResponse").append(')')
    }
}
