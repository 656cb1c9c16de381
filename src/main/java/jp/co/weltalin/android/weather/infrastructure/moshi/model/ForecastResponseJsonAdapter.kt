/*
 * Converts between a JSON object with one required "forecast" key and a ForecastResponse,
 * delegating the nested value to the adapter that Moshi supplies for ForecastResponse.Forecast.
 * That adapter is created once and reused by every read and write.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ForecastResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("forecast")

    val forecastAdapter: JsonAdapter<ForecastResponse.Forecast> = moshi.adapter(
        ForecastResponse.Forecast::class.java, emptySet(), "forecast"
    )

    override fun fromJson(reader: JsonReader): ForecastResponse {
        var forecast: ForecastResponse.Forecast? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "forecast" and -1 for any other key; on -1 the name is
            // still unread, so skipName must run before skipValue.
            when (reader.selectName(options)) {
                0 -> forecast = forecastAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "forecast", "forecast", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so the whole object is consumed first; if
        // "forecast" appears twice, the last value wins.
        return ForecastResponse(forecast ?: throw missingProperty("forecast", "forecast", reader))
    }

    override fun toJson(writer: JsonWriter, value: ForecastResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("forecast")
        forecastAdapter.toJson(writer, value.forecast)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length: 21 characters for "GeneratedJsonAdapter(", 16 for
     * "ForecastResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ForecastResponse").append(')')
    }
}
