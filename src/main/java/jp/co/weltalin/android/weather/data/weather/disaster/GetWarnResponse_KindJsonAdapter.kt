package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonReader.Options] instance for the JSON properties.
 * It specifies the key strings that map to JSON key names.
 */
private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
    "Category",
    "Condition",
    "NextKind")

/**
 * A [JsonAdapter] implementation for the [GetWarnResponse.Kind] class.
 *
 * This adapter deserializes objects from the JSON string.
 *
 * @param moshi An instance of the [Moshi] class definitions.
 */
class GetWarnResponse_KindJsonAdapter(moshi: Moshi) : JsonAdapter<GetWarnResponse.Kind>() {

    /** An adapter for the "Category" property. */
    private val categoryAdapter: JsonAdapter<GetWarnResponse.Category> = moshi
            .adapter(GetWarnResponse.Category::class.java, emptySet(), "category")

    /** An adapter for the "Condition" property. */
    private val conditionAdapter: JsonAdapter<String> = moshi
            .adapter(String::class.java, emptySet(), "condition")

    /** An adapter for the "NextKind" property. */
    private val nextKindAdapter: JsonAdapter<List<GetWarnResponse.NextKind>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, GetWarnResponse.NextKind::class.java),
            emptySet(),
            "nextKind")

    // Reads one Kind object. Category and Condition are required; NextKind may be absent or null.
    // If a key repeats, the later value overwrites the earlier one.
    override fun fromJson(reader: JsonReader): GetWarnResponse.Kind? {
        var category: GetWarnResponse.Category? = null
        var condition: String? = null
        var nextKind: List<GetWarnResponse.NextKind>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // The index is the key's position in OPTIONS, so reordering that list changes which
            // branch each key lands in.
            when (reader.selectName(OPTIONS)) {
                0 -> category = (categoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "Category", reader))
                1 -> condition = (conditionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("condition", "Condition", reader))
                // Unlike the other keys, an explicit JSON null here is kept as null rather than
                // rejected.
                2 -> nextKind = nextKindAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This consumes the unknown key's value as well, so the next loop starts at a
                    // name instead of a value.
                    reader.skipValue()
                }
                else -> Unit
            }
        }

        reader.endObject()

        // Absent required keys are only detected here, after the whole object is read. A key
        // present with null already failed inside the loop.
        return GetWarnResponse.Kind(
                category = category ?: throw Util.missingProperty("category", "Category", reader),
                condition = condition ?: throw Util.missingProperty("condition", "Condition", reader),
                nextKind = nextKind
        )
    }

    override fun toJson(writer: JsonWriter, kind: GetWarnResponse.Kind?) {
        if (kind == null) {
            // Null is rejected instead of written; callers that need to write null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Category")
        categoryAdapter.toJson(writer, kind.category)
        writer.name("Condition")
        conditionAdapter.toJson(writer, kind.condition)
        writer.name("NextKind")
        nextKindAdapter.toJson(writer, kind.nextKind)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetWarnResponse.Kind)"
    }
}
