package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonReader.Options] instance for the JSON properties.
 * It specifies the key strings that map to JSON key names.
 */
private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
    "Category",
    "Sentence")

/**
 * A [JsonAdapter] implementation for the [GetWarnResponse.NextKind] class.
 *
 * This adapter deserializes objects from the JSON string.
 *
 * @param moshi An instance of the [Moshi] class definitions.
 */
class GetWarnResponse_NextKindJsonAdapter(moshi: Moshi) : JsonAdapter<GetWarnResponse.NextKind>() {

    /** An adapter for the "Category" property. */
    private val categoryAdapter: JsonAdapter<GetWarnResponse.Category> = moshi
            .adapter(GetWarnResponse.Category::class.java, emptySet(), "category")

    /** An adapter for the "Sentence" property. */
    private val sentenceAdapter: JsonAdapter<String> = moshi
            .adapter(String::class.java, emptySet(), "sentence")

    // Reads a NextKind. Category and Sentence are both required and non-null, and may appear in
    // either order. Extra keys are ignored.
    override fun fromJson(reader: JsonReader): GetWarnResponse.NextKind? {
        var category: GetWarnResponse.Category? = null
        var sentence: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Branch indices follow the order of OPTIONS: 0 is "Category" and 1 is "Sentence".
            when (reader.selectName(OPTIONS)) {
                0 -> category = (categoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "Category", reader))
                1 -> sentence = (sentenceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sentence", "Sentence", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value must be consumed too, or the next selectName would
                    // land on a value.
                    reader.skipValue()
                }
                else -> Unit
            }
        }

        reader.endObject()

        // A key that never appeared fails here, reported with its JSON name such as "Sentence". A
        // key present as null failed earlier, inside the loop.
        return GetWarnResponse.NextKind(
                category = category ?: throw Util.missingProperty("category", "Category", reader),
                sentence = sentence ?: throw Util.missingProperty("sentence", "Sentence", reader)
        )
    }

    override fun toJson(writer: JsonWriter, nextKind: GetWarnResponse.NextKind?) {
        if (nextKind == null) {
            // Null is rejected instead of written; wrap with nullSafe() for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Category")
        categoryAdapter.toJson(writer, nextKind.category)
        writer.name("Sentence")
        sentenceAdapter.toJson(writer, nextKind.sentence)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetWarnResponse.NextKind)"
    }
}
