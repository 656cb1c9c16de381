/*
 * Reads and writes MapSnowCoverResponse as a JSON object with two string keys, "observation" and
 * "tileset". One String adapter handles both fields. fromJson collects the keys in any order, then
 * rejects the result if either one is absent or null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapSnowCoverResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MapSnowCoverResponse>() {
    private val nameOptions = JsonReader.Options.of("observation", "tileset")
    private val stringAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "observation")
    override fun fromJson(reader: JsonReader): MapSnowCoverResponse {
        var observation: String? = null
        var tileset: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input such as {"tileset":"a","extra":{},"observation":"b"}, selectName yields 1,
            // then -1 (skipped), then 0, and both fields end up set.
            when (reader.selectName(nameOptions)) {
                 0 -> {
                    observation = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("observation", "observation", reader)
                }
                 1 -> {
                    tileset = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tileset", "tileset", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, so a MapSnowCoverResponse is never built with an unset field.
        return MapSnowCoverResponse(
                observation = observation ?:
                        throw Util.missingProperty("observation", "observation", reader),
                tileset = tileset ?:
                        throw Util.missingProperty("tileset", "tileset", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapSnowCoverResponse?) {
        // Null input is refused outright; callers that need nulls must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("observation")
        stringAdapter.toJson(writer, value_.observation)
        writer.name("tileset")
        stringAdapter.toJson(writer, value_.tileset)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length of the result: 21 characters for the prefix and opening
     * parenthesis, 20 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("MapSnowCoverResponse").append(')') }
}
