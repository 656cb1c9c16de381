/*
 * Converts between MapRainSnowResponse values and JSON objects with the keys "observation" and
 * "dataList". Reading hands the string to Moshi's String adapter and the array to a List adapter,
 * which in turn uses whatever adapter Moshi resolves for MapRainSnowResponse.Data. Writing runs
 * the same two adapters in the other direction.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapRainSnowResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MapRainSnowResponse>() {
    /**
     * selectName returns the position of a matched key in this list, so 0 means observation and 1
     * means dataList. The when branches below depend on this order.
     */
    private val nameOptions = JsonReader.Options.of("observation", "dataList")
    private val observationAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "observation")
    /**
     * The element type is built at runtime because List::class.java alone loses the Data type
     * argument to erasure.
     */
    private val dataListAdapter = moshi.adapter<List<MapRainSnowResponse.Data>>(
            Types.newParameterizedType(List::class.java, MapRainSnowResponse.Data::class.java),
            emptySet(), "dataList")
    override fun fromJson(reader: JsonReader): MapRainSnowResponse {
        var observation: String? = null
        var dataList: List<MapRainSnowResponse.Data>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and an
            // explicit JSON null throws instead of being stored.
            when (reader.selectName(nameOptions)) {
                 0 -> {
                    observation = observationAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("observation", "observation", reader)
                }
                 1 -> {
                    dataList = dataListAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("dataList", "dataList", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so it is reported as a missing property
        // rather than producing a partial object.
        return MapRainSnowResponse(
                observation = observation ?:
                        throw Util.missingProperty("observation", "observation", reader),
                dataList = dataList ?:
                        throw Util.missingProperty("dataList", "dataList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapRainSnowResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("observation")
        observationAdapter.toJson(writer, value_.observation)
        writer.name("dataList")
        dataListAdapter.toJson(writer, value_.dataList)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("MapRainSnowResponse").append(')') }
}
