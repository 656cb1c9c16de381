/*
 * Maps a JSON object with three required list fields to ForecastResponse.Result and back. Both
 * hour and hour3 are lists of ForecastResponse.Hour and go through the same hourAdapter, while day
 * uses a list-of-Day adapter. Moshi builds both adapters at construction from parameterized List
 * types. fromJson collects each field into a nullable local as its key arrives, in any order. It
 * builds the result only after endObject and fails if any field was absent or null.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ForecastResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastResponse.Result>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hour", "hour3", "day")
    /**
     * Serves both hour and hour3, since both hold List<ForecastResponse.Hour>.
     */
    private val hourAdapter = moshi.adapter<List<ForecastResponse.Hour>>(
        Types.newParameterizedType(List::class.java, ForecastResponse.Hour::class.java),
        emptySet(),
        "hour"
    )
    private val dayAdapter = moshi.adapter<List<ForecastResponse.Day>>(
        Types.newParameterizedType(List::class.java, ForecastResponse.Day::class.java),
        emptySet(),
        "day"
    )

    override fun fromJson(reader: JsonReader): ForecastResponse.Result {
        var hour: List<ForecastResponse.Hour>? = null
        var hour3: List<ForecastResponse.Hour>? = null
        var day: List<ForecastResponse.Day>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins. An empty
            // array such as [] is accepted and yields an empty list.
            when (reader.selectName(options)) {
                0 -> {
                    hour = hourAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hour", "hour", reader)
                }
                1 -> {
                    hour3 = hourAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hour3", "hour3", reader)
                }
                2 -> {
                    day = dayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ForecastResponse.Result(
            hour = hour ?: throw Util.missingProperty("hour", "hour", reader),
            hour3 = hour3 ?: throw Util.missingProperty("hour3", "hour3", reader),
            day = day ?: throw Util.missingProperty("day", "day", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForecastResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order hour, hour3, day, whatever order they were read in.
        writer.beginObject()
        writer.name("hour")
        hourAdapter.toJson(writer, value_.hour)
        writer.name("hour3")
        hourAdapter.toJson(writer, value_.hour3)
        writer.name("day")
        dayAdapter.toJson(writer, value_.day)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForecastResponse.Result)"
}
