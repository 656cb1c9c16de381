/*
 * Reads and writes a GetEarthquakeResponse over Moshi's streaming reader and writer. The ResultSet
 * object is handed to an adapter obtained from the Moshi instance at construction. fromJson walks
 * the root object's keys, keeps ResultSet, skips every other key and then builds the response.
 * toJson writes the single ResultSet key.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetEarthquakeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEarthquakeResponse>() {
    /**
     * selectName returns 0 for ResultSet and -1 for any other name, which decides the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")

    private val resultSetAdapter: JsonAdapter<GetEarthquakeResponse.ResultSet> = moshi.adapter<GetEarthquakeResponse.ResultSet>(GetEarthquakeResponse.ResultSet::class.java, emptySet(), "resultSet")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(GetEarthquakeResponse)") }

    override fun fromJson(reader: JsonReader): GetEarthquakeResponse {
        var resultSet: GetEarthquakeResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for ResultSet throws here; a repeated ResultSet key simply
                    // overwrites the earlier value.
                    resultSet = resultSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultSet",
                        "ResultSet", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, construction fails with a missing-property error, so an empty
        // object {} is rejected.
        return GetEarthquakeResponse(
            resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
        value_: GetEarthquakeResponse?) {
        // Writing null is refused; callers that need it must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value_.resultSet)
        writer.endObject()
    }
}
