/*
 * Reads and writes the top-level forecast response, a JSON object whose single known key
 * "forecast" is handed to the adapter Moshi supplies for ForecastResponse.Forecast. Parsing walks
 * the object's names and keeps the last "forecast" value seen. It skips every other key and builds
 * the result only after the whole object has been consumed. Writing emits the same one-key object.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ForecastResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastResponse>() {
    /**
     * selectName returns the position of a matched name in this list, so the 0 branch in fromJson
     * depends on "forecast" being first; any unmatched name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("forecast")

    private val forecastAdapter: JsonAdapter<ForecastResponse.Forecast> =
        moshi.adapter<ForecastResponse.Forecast>(ForecastResponse.Forecast::class.java, emptySet(),
        "forecast")

    public override fun fromJson(reader: JsonReader): ForecastResponse {
        var forecast: ForecastResponse.Forecast? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once instead of reaching the
                // missing-property check, and a repeated "forecast" key overwrites the earlier
                // value.
                0 -> forecast = forecastAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("forecast", "forecast", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so for {"other":1} the whole object is consumed first and
        // then the missing-property error is thrown.
        return ForecastResponse(
            forecast = forecast ?: throw Util.missingProperty("forecast", "forecast", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastResponse?) {
        // A null ForecastResponse cannot be written by this adapter; callers that need that wrap
        // it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forecast")
        forecastAdapter.toJson(writer, value_.forecast)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ForecastResponse").append(')')
        }
}
