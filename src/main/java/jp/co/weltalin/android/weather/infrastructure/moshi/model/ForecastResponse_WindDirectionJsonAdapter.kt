/*
 * Reads and writes ForecastResponse.WindDirection as a JSON object of an integer "code" and a
 * string "name", both required. fromJson gathers the two values in locals while skipping
 * unrecognised keys. It builds the model once the object is closed. toJson writes code, then name,
 * through the same delegate adapters.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ForecastResponse#WindDirectionの JsonAdapterクラスです。
 */
@Suppress(
    "DEPRECATION", "UNREACHABLE_CODE", "unused", "USELESS_ELVIS", "EXTENSION_SHADOWED_BY_MEMBER",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class ForecastResponse_WindDirectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastResponse.WindDirection>() {

    /**
     * Option indices are "code" 0 and "name" 1; reordering them requires matching changes in the
     * when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

    /**
     * Both delegates come from the Moshi passed to the constructor, so any adapters registered
     * there for Int or String are used here.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.java, setOf(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "name")

    /**
     * 52 = 21 + 30 + 1, exactly the length of the label.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("ForecastResponse.WindDirection")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): ForecastResponse.WindDirection? {
        var code_: Int? = null
        var code_1: Int? = null
        var name_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name is left unconsumed by selectName, so the -1 branch skips the name
            // before its value; with {"code":1,"code":2} the second read overwrites the first,
            // giving code 2.
            when (reader.selectName(options)) {
                0 -> {
                    code_1 = nullableIntAdapter.fromJson(reader)
                    code_ = code_1
                    if (code_ == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    name_ = nullableStringAdapter.fromJson(reader)
                    if (name_ == null) {
                        throw Util.unexpectedNull("name", "name", reader)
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
        // code_1 is the local read for the constructor; a missing key fails here rather than in
        // the loop.
        return ForecastResponse.WindDirection(
            code = code_1 ?: throw Util.missingProperty("code", "code", reader),
            name = name_ ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastResponse.WindDirection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
