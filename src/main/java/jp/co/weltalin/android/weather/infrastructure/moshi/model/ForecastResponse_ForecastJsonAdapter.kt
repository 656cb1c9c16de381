/*
 * Reads and writes ForecastResponse.Forecast as a JSON object whose one required key, "result",
 * holds an array of ForecastResponse.Result. The list adapter is requested through a parameterized
 * List type, so each element goes through the Result adapter that Moshi resolves.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ForecastResponse_ForecastJsonAdapter(moshi: Moshi) :
    JsonAdapter<ForecastResponse.Forecast>() {
    val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Types.newParameterizedType builds List<Result> at runtime because the element type is erased
     * from List::class.java.
     */
    val resultListAdapter: JsonAdapter<List<ForecastResponse.Result>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ForecastResponse.Result::class.java),
        emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): ForecastResponse.Forecast {
        var result: List<ForecastResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a null value or a
                // missing key makes fromJson throw.
                0 -> result = resultListAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "result", "result", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Unknown keys were skipped in the loop, so the only thing checked here is whether
        // "result" was ever read.
        reader.endObject()
        return ForecastResponse.Forecast(
            result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ForecastResponse.Forecast?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("result")
        resultListAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * 47 is the exact length: 21 + 25 for "ForecastResponse.Forecast" + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ForecastResponse.Forecast").append(')')
    }
}
