/*
 * Converts between a JSON object with "value" and "time" keys and ForecastResponse.PrecipDetail,
 * using Moshi's Int and String delegate adapters obtained once in the constructor. fromJson walks
 * the object key by key and matches each name against the options table. It holds each field in a
 * local until the object closes, then builds the model. toJson writes both keys in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ForecastResponse#PrecipDetailの JsonAdapterクラスです。
 */
@Suppress(
    "DEPRECATION", "UNREACHABLE_CODE", "unused", "USELESS_ELVIS", "EXTENSION_SHADOWED_BY_MEMBER",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
/**
 * The Moshi instance is used only to look up delegate adapters during construction; it is not kept
 * as a field.
 */
public class ForecastResponse_PrecipDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastResponse.PrecipDetail>() {

    /**
     * The index order here fixes the when branches below: "value" is 0 and "time" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "time")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.java, setOf(), "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "time")

    /**
     * Capacity 51 matches the label: 21 characters of prefix, 29 of type name and one closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("ForecastResponse.PrecipDetail")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): ForecastResponse.PrecipDetail? {
        var value__: Int? = null
        var value_: Int? = null
        var time_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 without consuming an unrecognised name, so that branch must
            // skip the name before its value; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    value__ = nullableIntAdapter.fromJson(reader)
                    value_ = value__
                    if (value_ == null) {
                        // A JSON null fails here at once, while an absent key fails only after
                        // endObject, in the constructor call below.
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                1 -> {
                    time_ = nullableStringAdapter.fromJson(reader)
                    if (time_ == null) {
                        throw Util.unexpectedNull("time", "time", reader)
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
        return ForecastResponse.PrecipDetail(
            value = value__ ?: throw Util.missingProperty("value__", "value", reader),
            time = time_ ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastResponse.PrecipDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableIntAdapter.toJson(writer, value_.value)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
