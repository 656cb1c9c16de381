/*
 * Maps the "forecast" object, whose one known key "result" holds an array, to
 * ForecastResponse.Forecast and back. The list adapter is built once from Moshi for
 * List<ForecastResponse.Result> and parses each element as a Result. Keys beside "result" are
 * skipped.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ForecastResponse_ForecastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastResponse.Forecast>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List::class.java would lose
     * to erasure, so elements are read as Result rather than as generic maps.
     */
    private val listOfResultAdapter: JsonAdapter<List<ForecastResponse.Result>> =
        moshi.adapter<List<ForecastResponse.Result>>(Types.newParameterizedType(List::class.java,
        ForecastResponse.Result::class.java), emptySet(), "result")

    public override fun fromJson(reader: JsonReader): ForecastResponse.Forecast {
        var result: List<ForecastResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only a JSON null or an
                // absent key is rejected.
                0 -> result = listOfResultAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ForecastResponse.Forecast(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastResponse.Forecast?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * The capacity 47 equals 21 + 25 + 1, the length of the finished text.
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("ForecastResponse.Forecast").append(')')
        }
}
