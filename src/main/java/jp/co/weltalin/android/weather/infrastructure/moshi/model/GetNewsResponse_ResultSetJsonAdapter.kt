/*
 * Reads and writes the ResultSet wrapper, whose only known key is "Result". The array under that
 * key is handed to a List adapter that Moshi builds from the element type, and that adapter in
 * turn uses the Result adapter for each entry.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetNewsResponse_ResultSetJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetNewsResponse.ResultSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Result")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi can find an adapter for
     * List<Result> rather than for a raw List.
     */
    private val resultListAdapter: JsonAdapter<List<GetNewsResponse.Result>> =
            moshi.adapter<List<GetNewsResponse.Result>>(Types.newParameterizedType(List::class.java, GetNewsResponse.Result::class.java), emptySet(), "result")

    override fun fromJson(reader: JsonReader): GetNewsResponse.ResultSet {
        var result: List<GetNewsResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array gives an empty list, which passes; only a JSON null or a
                    // missing key throws.
                    result = resultListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("result", "Result", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetNewsResponse.ResultSet(
                result = result ?: throw Util.missingProperty("result", "Result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNewsResponse.ResultSet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        resultListAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * 47 = 21 for the prefix + 25 for "GetNewsResponse.ResultSet" + 1 for the closing bracket.
     */
    override fun toString(): String = buildString(47) { 
            append("GeneratedJsonAdapter(").append("GetNewsResponse.ResultSet").append(')') }
}
