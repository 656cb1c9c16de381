/*
 * Reads and writes the ResultSet object, whose only key, Result, is required and holds an array of
 * MyLocationResponse.Result. Moshi builds an adapter for the parameterized List<Result> type,
 * which uses the Result adapter for each element. This class therefore only handles the
 * surrounding object.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyLocationResponse_ResultSetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyLocationResponse.ResultSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Result")

    /**
     * Types.newParameterizedType keeps the element type, which a raw List class would lose, so the
     * elements decode as Result objects rather than generic maps.
     */
    private val resultListAdapter: JsonAdapter<List<MyLocationResponse.Result>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MyLocationResponse.Result::class.java),
        emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): MyLocationResponse.ResultSet {
        var result: List<MyLocationResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = resultListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "Result", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty JSON array passes and yields an empty list. Only an absent Result key or a null
        // value fails.
        return MyLocationResponse.ResultSet(result = result ?: throw Util.missingProperty(
            "result", "Result", reader
        ))
    }

    override fun toJson(writer: JsonWriter, value_: MyLocationResponse.ResultSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        resultListAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 50 is 21 for the prefix, 28 for the type name and 1 for the parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(")
            append("MyLocationResponse.ResultSet")
            append(')')
        }
    }
}
