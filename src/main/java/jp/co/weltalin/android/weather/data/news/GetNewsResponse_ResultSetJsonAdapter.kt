/*
 * Converts the top-level news wrapper, whose only recognized key is Result, to and from
 * GetNewsResponse.ResultSet. Unknown keys are skipped. The list elements are handled by the List
 * adapter that Moshi resolves from a parameterized type, which in turn relies on whatever adapter
 * it has for GetNewsResponse.Result.
 */
package jp.co.weltalin.android.weather.data.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] implementation for [GetNewsResponse.ResultSet].
 */
class GetNewsResponse_ResultSetJsonAdapter(moshi: Moshi) : JsonAdapter<GetNewsResponse.ResultSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Result")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
     * List<GetNewsResponse.Result> and not for a bare List.
     */
    private val resultListAdapter: JsonAdapter<List<GetNewsResponse.Result>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GetNewsResponse.Result::class.java), emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): GetNewsResponse.ResultSet? {
        var result: List<GetNewsResponse.Result>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list and is accepted. Only a JSON null fails here;
                // a missing Result key fails after endObject through missingProperty.
                0 -> result = resultListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "Result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GetNewsResponse.ResultSet(
            result ?: throw Util.missingProperty("result", "Result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNewsResponse.ResultSet?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("Result").also { resultListAdapter.toJson(writer, value.result) }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetNewsResponse.ResultSet)"
}
