/*
 * Reads and writes the outer MyLocationResponse object, which has a single required ResultSet key.
 * The nested value goes to whatever adapter Moshi supplies for MyLocationResponse.ResultSet, so
 * the inner Result list is parsed there, not here.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyLocationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyLocationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")

    private val resultSetAdapter: JsonAdapter<MyLocationResponse.ResultSet> = moshi.adapter(
        MyLocationResponse.ResultSet::class.java, emptySet(), "resultSet"
    )

    override fun fromJson(reader: JsonReader): MyLocationResponse {
        var resultSet: MyLocationResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than ResultSet gives -1 and is skipped together with its value, so
            // extra top-level fields do not break parsing.
            when (reader.selectName(options)) {
                0 -> {
                    resultSet = resultSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resultSet", "ResultSet", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent ResultSet key fails here with missingProperty. An explicit null already failed
        // earlier with unexpectedNull.
        return MyLocationResponse(resultSet = resultSet ?: throw Util.missingProperty(
            "resultSet", "ResultSet", reader
        ))
    }

    override fun toJson(writer: JsonWriter, value_: MyLocationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value_.resultSet)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 40 is 21 for the prefix, 18 for the type name and 1 for the closing
        // parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("MyLocationResponse")
            append(')')
        }
    }
}
