/*
 * Converts a GetWarnResponse.NextKind to and from a JSON object with the keys "Category" and
 * "Sentence". fromJson sends the Category value to the Category adapter from Moshi and the
 * Sentence value to a String adapter. Both keys are required. toJson writes them back in a fixed
 * order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class GetWarnResponse_NextKindJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetWarnResponse.NextKind>() {
    /**
     * "Category" maps to index 0 and "Sentence" to index 1 in the when inside fromJson, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Category",
        "Sentence",
    )

    private val categoryAdapter: JsonAdapter<GetWarnResponse.Category> =
        moshi.adapter(GetWarnResponse.Category::class.java, emptySet(), "category")

    private val sentenceAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sentence")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetWarnResponse.NextKind {
        var category: GetWarnResponse.Category? = null
        var sentence: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under either key fails at once, in the middle of the object, whereas
                // an absent key is caught only after endObject.
                0 -> category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "category",
                    "Category",
                    reader
                )
                1 -> sentence = sentenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sentence",
                    "Sentence",
                    reader
                )
                -1 -> {
                    // An unknown name must be consumed before skipValue can drop its value,
                    // because selectName leaves it unread when it returns -1.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so if both keys are missing the error names
        // category.
        return GetWarnResponse.NextKind(
            category = category ?: throw Util.missingProperty("category", "Category", reader),
            sentence = sentence ?: throw Util.missingProperty("sentence", "Sentence", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GetWarnResponse.NextKind?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has Category before Sentence, whatever order the input had.
        writer.beginObject()
        writer.name("Category")
        categoryAdapter.toJson(writer, value_.category)
        writer.name("Sentence")
        sentenceAdapter.toJson(writer, value_.sentence)
        writer.endObject()
    }

    /**
     * The capacity 46 is 21 for "GeneratedJsonAdapter(", plus 24 for "GetWarnResponse.NextKind",
     * plus 1 for ')'.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GetWarnResponse.NextKind").append(')')
    }
}
