/*
 * Reads and writes ForecastResponse.Result, an object of three required arrays. "hour" and "hour3"
 * both decode to lists of ForecastResponse.Hour, and "day" decodes to a list of
 * ForecastResponse.Day. Element decoding goes to list adapters Moshi builds from the parameterized
 * types, so this class handles only the outer object. All three keys must be present and non-null,
 * or reading throws.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ForecastResponse#Resultの JsonAdapterクラスです。
 */
@Suppress(
    "DEPRECATION", "UNREACHABLE_CODE", "unused", "USELESS_ELVIS", "EXTENSION_SHADOWED_BY_MEMBER",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class ForecastResponse_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastResponse.Result>() {

    /**
     * Positions 0, 1 and 2 line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hour", "hour3", "day")

    /**
     * MutableList::class.java is java.util.List on the JVM; this single Hour list adapter serves
     * both "hour" and "hour3".
     */
    private val listOfHourAdapter: JsonAdapter<List<ForecastResponse.Hour>> = moshi.adapter<List<ForecastResponse.Hour>>(Types.newParameterizedType(MutableList::class.java,
        ForecastResponse.Hour::class.java), setOf(), "hour")

    private val listOfDayAdapter: JsonAdapter<List<ForecastResponse.Day>> = moshi.adapter<List<ForecastResponse.Day>>(Types.newParameterizedType(MutableList::class.java,
        ForecastResponse.Day::class.java), setOf(), "day")

    /**
     * Capacity 45 is the exact length of the label built below.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("ForecastResponse.Result")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): ForecastResponse.Result? {
        var hour_: List<ForecastResponse.Hour>? = null
        var hour3_: List<ForecastResponse.Hour>? = null
        var day_: List<ForecastResponse.Day>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may appear in any order, because each branch only fills its local and the
            // result is built after the loop; an empty array [] is non-null and becomes an empty
            // list.
            when (reader.selectName(options)) {
                0 -> {
                    hour_ = listOfHourAdapter.fromJson(reader)
                    if (hour_ == null) {
                        throw Util.unexpectedNull("hour", "hour", reader)
                    }
                }
                1 -> {
                    hour3_ = listOfHourAdapter.fromJson(reader)
                    if (hour3_ == null) {
                        throw Util.unexpectedNull("hour3", "hour3", reader)
                    }
                }
                2 -> {
                    day_ = listOfDayAdapter.fromJson(reader)
                    if (day_ == null) {
                        throw Util.unexpectedNull("day", "day", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so an object lacking both "hour3" and
        // "day" reports "hour3".
        return ForecastResponse.Result(
            hour = hour_ ?: throw Util.missingProperty("hour", "hour", reader),
            hour3 = hour3_ ?: throw Util.missingProperty("hour3", "hour3", reader),
            day = day_ ?: throw Util.missingProperty("day", "day", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is always hour, hour3, day, whatever order the keys were read in.
        writer.beginObject()
        writer.name("hour")
        listOfHourAdapter.toJson(writer, value_.hour)
        writer.name("hour3")
        listOfHourAdapter.toJson(writer, value_.hour3)
        writer.name("day")
        listOfDayAdapter.toJson(writer, value_.day)
        writer.endObject()
    }
}
