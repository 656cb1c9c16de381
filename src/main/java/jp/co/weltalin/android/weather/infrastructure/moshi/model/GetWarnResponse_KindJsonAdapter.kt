/*
 * Converts a GetWarnResponse.Kind to and from a JSON object with the keys "Category", "Condition"
 * and "NextKind". fromJson reads the object's keys once, in any order, and passes each value to a
 * sub-adapter taken from the Moshi instance. It keeps each result in a local variable and builds
 * the Kind only after the object is closed. Category and Condition are required and may not be
 * null, while NextKind may be absent or null. toJson writes all three keys in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class GetWarnResponse_KindJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetWarnResponse.Kind>() {
    /**
     * Each key's position here is the index that selectName returns, so the when branches in
     * fromJson must follow this order: "Category" is 0, "Condition" is 1 and "NextKind" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Category",
        "Condition",
        "NextKind",
    )

    private val categoryAdapter: JsonAdapter<GetWarnResponse.Category> =
        moshi.adapter(GetWarnResponse.Category::class.java, emptySet(), "category")

    private val conditionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "condition")

    private val nextKindAdapter: JsonAdapter<List<GetWarnResponse.NextKind>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GetWarnResponse.NextKind::class.java),
        emptySet(),
        "nextKind",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetWarnResponse.Kind {
        var category: GetWarnResponse.Category? = null
        var condition: String? = null
        var nextKind: List<GetWarnResponse.NextKind>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "category",
                    "Category",
                    reader
                )
                1 -> condition = conditionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "condition",
                    "Condition",
                    reader
                )
                // There is no null check here, so an explicit JSON null and a missing key both
                // leave nextKind null.
                2 -> nextKind = nextKindAdapter.fromJson(reader)
                -1 -> {
                    // selectName consumes nothing when it returns -1, so the unknown name is
                    // skipped first and then its whole value, whether that is a scalar, an array
                    // or an object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is reported only here, after endObject, as a
        // JsonDataException that names the property, the JSON key and the reader path.
        return GetWarnResponse.Kind(
            category = category ?: throw Util.missingProperty("category", "Category", reader),
            condition = condition ?: throw Util.missingProperty("condition", "Condition", reader),
            nextKind = nextKind,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GetWarnResponse.Kind?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Category")
        categoryAdapter.toJson(writer, value_.category)
        writer.name("Condition")
        conditionAdapter.toJson(writer, value_.condition)
        writer.name("NextKind")
        nextKindAdapter.toJson(writer, value_.nextKind)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 20 for
     * "GetWarnResponse.Kind" and 1 for ')'.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GetWarnResponse.Kind").append(')')
    }
}
