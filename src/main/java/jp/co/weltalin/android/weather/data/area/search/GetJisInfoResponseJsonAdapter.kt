/*
 * Converts between JSON and GetJisInfoResponse, whose only key "ResultSet" is handed to the
 * ResultSet adapter that the Moshi instance supplies at construction. Reading requires that key to
 * be present and non-null, and any unknown keys are skipped. Writing emits just that one key.
 */
package jp.co.weltalin.android.weather.data.area.search

import util.GeneratedAdapterNames

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetJisInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetJisInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ResultSet",
    )
    private val resultSetAdapter: JsonAdapter<GetJisInfoResponse.ResultSet> =
        moshi.adapter<GetJisInfoResponse.ResultSet>(
            GetJisInfoResponse.ResultSet::class.java,
            emptySet(),
            "resultSet",
        )

    override fun toString(): String = GeneratedAdapterNames.buildName(
        40,
        "GeneratedJsonAdapter(GetJisInfoResponse)",
        "toString(...)",
    )

    override fun fromJson(reader: JsonReader): GetJisInfoResponse {
        var resultSet: GetJisInfoResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index in options for a known key and -1 otherwise; if
            // "ResultSet" appears twice, the later value replaces the earlier one.
            when (reader.selectName(this.options)) {
                0 -> resultSet = this.resultSetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resultSet", "ResultSet", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetJisInfoResponse(
            resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetJisInfoResponse?) {
        // Null is rejected here, so a nullable top-level value must go through nullSafe(), as the
        // message says.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("ResultSet")
        this.resultSetAdapter.toJson(writer, value.resultSet)
        writer.endObject()
    }
}
