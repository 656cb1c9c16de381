/*
 * Reads and writes the top-level response, an object whose only known key is "ResultSet". It
 * passes the nested value to a ResultSet adapter obtained from Moshi. Decoding walks the object's
 * keys, skips any key it does not know, and fails if ResultSet is missing or null. Encoding writes
 * that single key back.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetWarnResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetWarnResponse>() {
    /**
     * Pre-encodes the key names, so selectName returns 0 for "ResultSet" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")

    /**
     * Delegates the whole nested ResultSet subtree to Moshi, with no qualifiers.
     */
    private val resultSetAdapter: JsonAdapter<GetWarnResponse.ResultSet> = moshi.adapter(
        GetWarnResponse.ResultSet::class.java, emptySet(), "resultSet"
    )

    override fun fromJson(reader: JsonReader): GetWarnResponse {
        var resultSet: GetWarnResponse.ResultSet? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If "ResultSet" appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> resultSet =
                    resultSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resultSet",
                        "ResultSet",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key, and skipValue must then consume its whole
                    // value, nested or not, before the next key can be read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after the loop, so an absent key surfaces here as a missing-property error,
        // not inside the loop.
        return GetWarnResponse(
            resultSet = resultSet ?: throw Util.missingProperty(
                "resultSet",
                "ResultSet",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetWarnResponse?) {
        // Refuses null, so a nullable value has to go through nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                        ".nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value_.resultSet)
        writer.endObject()
    }

    /**
     * The capacity 37 matches the output exactly: 21 characters for "GeneratedJsonAdapter(", 15
     * for the type name and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GetWarnResponse").append(')')
    }
}
