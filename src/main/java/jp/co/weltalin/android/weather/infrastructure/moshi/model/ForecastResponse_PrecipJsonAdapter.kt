/*
 * Maps a JSON object whose single key "value" holds a string to ForecastResponse.Precip and back,
 * through one String delegate adapter. Reading keeps the string in a local until the object ends
 * and ignores unknown keys. It refuses both a null and a missing "value".
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ForecastResponse#Precipの JsonAdapterクラスです。
 */
@Suppress(
    "DEPRECATION", "UNREACHABLE_CODE", "unused", "USELESS_ELVIS", "EXTENSION_SHADOWED_BY_MEMBER",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class ForecastResponse_PrecipJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastResponse.Precip>() {

    /**
     * With one name, selectName yields 0 for "value" and -1 for any other key, which the loop
     * skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "value")

    /**
     * 45 = 21 for the prefix, plus 23 for "ForecastResponse.Precip", plus 1 for ')'.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("ForecastResponse.Precip")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): ForecastResponse.Precip? {
        var value__: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value__ = nullableStringAdapter.fromJson(reader)
                    value_ = value__
                    if (value_ == null) {
                        // This is thrown for "value": null; with {"other":1} the loop ends with
                        // value__ still null, and the elvis below throws missingProperty instead.
                        throw Util.unexpectedNull("value__", "value", reader)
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
        return ForecastResponse.Precip(
            value = value__ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastResponse.Precip?) {
        // Null models are rejected; callers that need null output wrap this adapter with
        // nullSafe(), which handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
