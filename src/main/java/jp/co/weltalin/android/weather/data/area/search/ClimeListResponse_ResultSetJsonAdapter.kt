/*
 * Reads and writes the ResultSet wrapper, whose single Result key holds an array of Result
 * objects. Moshi resolves this adapter for the ResultSet value that ClimeListResponseJsonAdapter
 * requests. Its list adapter then calls the Result adapter for each element, so parsing descends
 * through ResultSet, Result and Clime in that order.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ClimeListResponse_ResultSetJsonAdapter(moshi: Moshi) : JsonAdapter<ClimeListResponse.ResultSet>() {
    private val options: JsonReader.Options

    private val resultListAdapter: JsonAdapter<List<ClimeListResponse.Result>>

    init {
        options = JsonReader.Options.of("Result")
        resultListAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, ClimeListResponse.Result::class.java),
            setOf(),
            "result"
        )
    }

    override fun fromJson(reader: JsonReader): ClimeListResponse.ResultSet {
        var result: List<ClimeListResponse.Result>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null Result array throws unexpectedNull, while an empty array is kept as an
                // empty list.
                0 -> result = resultListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "Result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If Result never appeared, missingProperty is thrown, with the reader's current path in
        // the message.
        return ClimeListResponse.ResultSet(result = result ?: throw Util.missingProperty("result", "Result", reader))
    }

    override fun toJson(writer: JsonWriter, value: ClimeListResponse.ResultSet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        resultListAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the exact length of the text: 21 characters for the prefix, 27 for
        // ClimeListResponse.ResultSet and 1 for the closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("ClimeListResponse.ResultSet").append(')')
        }
    }
}
