/*
 * Converts the ResultSet wrapper, whose only kept key is Result, a JSON array decoded as a List of
 * Result. The list adapter is asked from Moshi with a parameterized List type whose elements are
 * Result. A failure on any element therefore fails the whole ResultSet.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetEarthquakeResponse_ResultSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEarthquakeResponse.ResultSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Result")

    /**
     * Types.newParameterizedType builds the List<Result> type at runtime, because a class literal
     * cannot carry the element type.
     */
    private val resultsAdapter: JsonAdapter<List<GetEarthquakeResponse.Result>> = moshi.adapter<List<GetEarthquakeResponse.Result>>(Types.newParameterizedType(List::class.java, GetEarthquakeResponse.Result::class.java), emptySet(), "results")

    override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(GetEarthquakeResponse.ResultSet)") }

    override fun fromJson(reader: JsonReader): GetEarthquakeResponse.ResultSet {
        var results: List<GetEarthquakeResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array yields an empty list and passes; only a null array throws
                    // here.
                    results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
                        "Result", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing Result key throws, so {"Other":[]} is rejected even though no required data is
        // malformed.
        return GetEarthquakeResponse.ResultSet(
            results = results ?: throw Util.missingProperty("results", "Result", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
        value_: GetEarthquakeResponse.ResultSet?) {
        // Null input is rejected; wrap with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        resultsAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
