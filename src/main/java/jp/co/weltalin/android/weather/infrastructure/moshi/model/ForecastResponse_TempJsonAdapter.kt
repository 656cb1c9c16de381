/*
 * Converts the temperature object ForecastResponse.Temp, where "min" and "max" are required
 * integers and the six Diff, Lower and Upper keys are optional. Two Int delegate adapters split
 * that rule: the one for the primitive type serves the required keys. The one for the boxed type
 * serves the optional keys and lets JSON null through. fromJson collects all eight values in
 * locals and checks only min and max for presence; toJson writes all eight keys in declaration
 * order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ForecastResponse#Tempの JsonAdapterクラスです。
 */
@Suppress(
    "DEPRECATION", "UNREACHABLE_CODE", "unused", "USELESS_ELVIS", "EXTENSION_SHADOWED_BY_MEMBER",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class ForecastResponse_TempJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastResponse.Temp>() {

    /**
     * The when branches in fromJson depend on this order, so a key inserted here shifts every
     * later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min", "minDiff", "minLower",
        "minUpper", "max", "maxDiff", "maxLower", "maxUpper")

    /**
     * Int::class.java is the primitive int class, used for min and max.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.java, setOf(), "min")

    /**
     * Int::class.javaObjectType is java.lang.Integer; Moshi's standard adapter for it returns null
     * for a JSON null instead of failing.
     */
    private val nullableIntAdapter1: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(), "minDiff")

    /**
     * 43 = 21 + 21 + 1, the exact length of the label.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("ForecastResponse.Temp")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): ForecastResponse.Temp? {
        var min_: Int? = null
        var minDiff_: Int? = null
        var minLower_: Int? = null
        var minUpper_: Int? = null
        var max_: Int? = null
        var maxDiff_: Int? = null
        var maxLower_: Int? = null
        var maxUpper_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    min_ = nullableIntAdapter.fromJson(reader)
                    if (min_ == null) {
                        throw Util.unexpectedNull("min", "min", reader)
                    }
                }
                // Optional keys take no null check: {"min":3,"max":12,"minDiff":null} yields a
                // null minDiff, and an absent key also leaves it null.
                1 -> minDiff_ = nullableIntAdapter1.fromJson(reader)
                2 -> minLower_ = nullableIntAdapter1.fromJson(reader)
                3 -> minUpper_ = nullableIntAdapter1.fromJson(reader)
                4 -> {
                    max_ = nullableIntAdapter.fromJson(reader)
                    if (max_ == null) {
                        throw Util.unexpectedNull("max", "max", reader)
                    }
                }
                5 -> maxDiff_ = nullableIntAdapter1.fromJson(reader)
                6 -> maxLower_ = nullableIntAdapter1.fromJson(reader)
                7 -> maxUpper_ = nullableIntAdapter1.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only min and max can raise missingProperty; the optional locals pass through unchanged.
        return ForecastResponse.Temp(
            min = min_ ?: throw Util.missingProperty("min", "min", reader),
            minDiff = minDiff_,
            minLower = minLower_,
            minUpper = minUpper_,
            max = max_ ?: throw Util.missingProperty("max", "max", reader),
            maxDiff = maxDiff_,
            maxLower = maxLower_,
            maxUpper = maxUpper_
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastResponse.Temp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        nullableIntAdapter.toJson(writer, value_.min)
        // Null optional values are still written by name; whether the key appears as null or is
        // dropped depends on the writer's serializeNulls setting.
        writer.name("minDiff")
        nullableIntAdapter1.toJson(writer, value_.minDiff)
        writer.name("minLower")
        nullableIntAdapter1.toJson(writer, value_.minLower)
        writer.name("minUpper")
        nullableIntAdapter1.toJson(writer, value_.minUpper)
        writer.name("max")
        nullableIntAdapter.toJson(writer, value_.max)
        writer.name("maxDiff")
        nullableIntAdapter1.toJson(writer, value_.maxDiff)
        writer.name("maxLower")
        nullableIntAdapter1.toJson(writer, value_.maxLower)
        writer.name("maxUpper")
        nullableIntAdapter1.toJson(writer, value_.maxUpper)
        writer.endObject()
    }
}
