/*
 * Reads and writes a Button as a JSON object with two required string keys, text and action, both
 * decoded through one String adapter. fromJson gathers them in any order and skips unknown keys.
 * It throws unexpectedNull for a key holding null and missingProperty for an absent one.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppealResponse_ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<AppealResponse.Button>() {
    /**
     * Index 0 is text and 1 is action, the numbers that the when in fromJson matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("text", "action")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): AppealResponse.Button {
        var text: String? = null
        var action: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> action = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"text":"OK"} reads text, then fails here with missingProperty for action.
        return AppealResponse.Button(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    /**
     * A null Button throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AppealResponse.Button?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(AppealResponse.Button)"
}
