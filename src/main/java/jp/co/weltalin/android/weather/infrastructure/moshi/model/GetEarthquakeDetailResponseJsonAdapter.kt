/*
 * Turns the root earthquake detail object to and from JSON, handling only the ResultSet key itself
 * and handing that key's value to the ResultSet adapter that Moshi supplies.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEarthquakeDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetEarthquakeDetailResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")
    private val resultSetAdapter: JsonAdapter<GetEarthquakeDetailResponse.ResultSet> =
        moshi.adapter(GetEarthquakeDetailResponse.ResultSet::class.java, emptySet(), "resultSet")

    override fun fromJson(reader: JsonReader): GetEarthquakeDetailResponse? {
        reader.beginObject()
        // Stays null until ResultSet is read, so the check after endObject can tell that the key
        // was missing; if the key appears twice, the later value wins.
        var resultSet: GetEarthquakeDetailResponse.ResultSet? = null
        while (reader.hasNext()) {
            val selectedName = reader.selectName(options)
            when (selectedName) {
                // A JSON null here fails at once with unexpectedNull, before the rest of the
                // object is read.
                0 -> resultSet = resultSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultSet", "ResultSet", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no ResultSet key, such as {}, ends here with missingProperty.
        return GetEarthquakeDetailResponse(
            resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetEarthquakeDetailResponse?) {
        // A null root cannot be written; callers must pass a value or wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value.resultSet)
        writer.endObject()
    }

    /**
     * ```
     * GeneratedJsonAdapter(GetEarthquakeDetailResponse)
     * ```
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetEarthquakeDetailResponse)"
}
