/*
 * Decodes and encodes the outer GetIndexResponse object, whose only known key is "ResultSet".
 * fromJson reads keys in one pass, passes the "ResultSet" value to Moshi's adapter for ResultSet
 * and skips every other key. A null or missing ResultSet throws. toJson writes the single key back
 * out under its capitalised JSON name.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetIndexResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetIndexResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")

    /**
     * The adapter is typed as non-null, but fromJson still checks its result, because a JSON null
     * value can reach it.
     */
    private val resultSetAdapter: JsonAdapter<GetIndexResponse.ResultSet> =
        moshi.adapter(GetIndexResponse.ResultSet::class.java, emptySet(), "resultSet")

    override fun fromJson(reader: JsonReader): GetIndexResponse? {
        var resultSet: GetIndexResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The two names given to unexpectedNull and missingProperty are the Kotlin
                    // property name and then the JSON key, which differ here only in case.
                    resultSet = resultSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resultSet",
                        "ResultSet",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"Other":1} skips the unknown key and fails here with missingProperty.
        return GetIndexResponse(
            resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetIndexResponse?) {
        // Null input is rejected; use nullSafe() to write a null response.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value_.resultSet)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GetIndexResponse").append(')')
    }
}
