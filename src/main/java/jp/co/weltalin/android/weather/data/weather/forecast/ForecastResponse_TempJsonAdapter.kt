/*
 * Reads and writes ForecastResponse.Temp as a JSON object of eight integer fields, of which only
 * min and max are required. Two Moshi adapters are built once. A primitive Int adapter handles the
 * required pair, and an Integer (javaObjectType) adapter handles the six optional fields and
 * returns null for JSON null. fromJson gathers fields in any order into locals and constructs Temp
 * after endObject. toJson passes all eight names to the writer in a fixed order.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForecastResponse_TempJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastResponse.Temp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min", "minDiff", "minLower", "minUpper", "max", "maxDiff", "maxLower", "maxUpper")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "min")
    /**
     * javaObjectType requests the boxed Integer type, so this adapter can produce and accept null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "minDiff")

    override fun fromJson(reader: JsonReader): ForecastResponse.Temp {
        var min: Int? = null
        var minDiff: Int? = null
        var minLower: Int? = null
        var minUpper: Int? = null
        var max: Int? = null
        var maxDiff: Int? = null
        var maxLower: Int? = null
        var maxUpper: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order of names in options: 0 is min, 4 is max, and the rest are
            // optional. -1 means an unknown key.
            when (reader.selectName(options)) {
                0 -> {
                    min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
                }
                // Optional fields take null both when the key is absent and when its value is JSON
                // null, with no error.
                1 -> minDiff = nullableIntAdapter.fromJson(reader)
                2 -> minLower = nullableIntAdapter.fromJson(reader)
                3 -> minUpper = nullableIntAdapter.fromJson(reader)
                4 -> {
                    max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                }
                5 -> maxDiff = nullableIntAdapter.fromJson(reader)
                6 -> maxLower = nullableIntAdapter.fromJson(reader)
                7 -> maxUpper = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"min":3,"max":12,"note":1} skips note and gives min 3, max 12 and null for the
        // other six fields. Dropping max instead throws a missing-property error.
        return ForecastResponse.Temp(
            min = min ?: throw Util.missingProperty("min", "min", reader),
            minDiff = minDiff,
            minLower = minLower,
            minUpper = minUpper,
            max = max ?: throw Util.missingProperty("max", "max", reader),
            maxDiff = maxDiff,
            maxLower = maxLower,
            maxUpper = maxUpper
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForecastResponse.Temp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        intAdapter.toJson(writer, value_.min)
        writer.name("minDiff")
        nullableIntAdapter.toJson(writer, value_.minDiff)
        writer.name("minLower")
        nullableIntAdapter.toJson(writer, value_.minLower)
        writer.name("minUpper")
        nullableIntAdapter.toJson(writer, value_.minUpper)
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.name("maxDiff")
        nullableIntAdapter.toJson(writer, value_.maxDiff)
        writer.name("maxLower")
        nullableIntAdapter.toJson(writer, value_.maxLower)
        writer.name("maxUpper")
        nullableIntAdapter.toJson(writer, value_.maxUpper)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForecastResponse.Temp)"
}
