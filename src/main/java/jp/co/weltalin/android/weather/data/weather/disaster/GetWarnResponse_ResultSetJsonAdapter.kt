package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonReader.Options] instance for the JSON properties.
 * It specifies the key strings that map to JSON key names.
 */
private val OPTIONS: JsonReader.Options = JsonReader.Options.of("Result")

/**
 * A [JsonAdapter] implementation for the [GetWarnResponse.ResultSet] class.
 *
 * This adapter deserializes objects from the JSON string.
 *
 * @param moshi An instance of the [Moshi] class definitions.
 */
class GetWarnResponse_ResultSetJsonAdapter(moshi: Moshi) : JsonAdapter<GetWarnResponse.ResultSet>() {

    /** An adapter for the "Result" property. */
    private val resultListAdapter: JsonAdapter<List<GetWarnResponse.Result>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, GetWarnResponse.Result::class.java),
            emptySet(),
            "result")

    // Reads a ResultSet whose "Result" array is required. An empty array yields an empty list,
    // while a null or absent array throws.
    override fun fromJson(reader: JsonReader): GetWarnResponse.ResultSet? {
        var result: List<GetWarnResponse.Result>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                // Each element is read through the Result adapter, so one malformed element fails
                // the whole set.
                0 -> result = (resultListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "Result", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value must be consumed too, so the reader stays on names.
                    reader.skipValue()
                }
                else -> Unit
            }
        }

        reader.endObject()

        return GetWarnResponse.ResultSet(
                result = result ?: throw Util.missingProperty("result", "Result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, resultSet: GetWarnResponse.ResultSet?) {
        if (resultSet == null) {
            // Null is rejected instead of written; wrap with nullSafe() for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Result")
        resultListAdapter.toJson(writer, resultSet.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetWarnResponse.ResultSet)"
    }
}
