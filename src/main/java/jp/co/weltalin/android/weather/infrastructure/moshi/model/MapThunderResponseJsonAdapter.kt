/*
 * Translates between JSON and MapThunderResponse, whose object holds an "observation" string and a
 * "dataList" array. Parsing and writing both go through two adapters supplied by Moshi, one for
 * String and one for a List of MapThunderResponse.Data. The list adapter relies on whatever
 * adapter Moshi resolves for Data.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapThunderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MapThunderResponse>() {
    private val nameOptions = JsonReader.Options.of("observation", "dataList")
    private val observationAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "observation")
    /**
     * Types.newParameterizedType keeps the Data element type, which List::class.java alone would
     * lose to erasure.
     */
    private val dataListAdapter = moshi.adapter<List<MapThunderResponse.Data>>(
            Types.newParameterizedType(List::class.java, MapThunderResponse.Data::class.java),
            emptySet(), "dataList")
    override fun fromJson(reader: JsonReader): MapThunderResponse {
        var observation: String? = null
        var dataList: List<MapThunderResponse.Data>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only the two known keys are stored. A duplicate key replaces the earlier value, and
            // a JSON null for either key throws at once with that key's name.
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
        // Both fields must have been seen by this point; an empty object such as {} fails on
        // observation first.
        return MapThunderResponse(
                observation = observation ?:
                        throw Util.missingProperty("observation", "observation", reader),
                dataList = dataList ?:
                        throw Util.missingProperty("dataList", "dataList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapThunderResponse?) {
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

    /**
     * The builder capacity of 40 equals 21 prefix characters plus 18 for MapThunderResponse plus 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("MapThunderResponse").append(')') }
}
