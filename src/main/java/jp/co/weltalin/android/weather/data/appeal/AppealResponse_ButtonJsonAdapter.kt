/*
 * Reads and writes AppealResponse.Button as a JSON object with two string keys, text and action,
 * both required. One String adapter from Moshi serves both keys. fromJson rejects an explicit null
 * immediately but reports an absent key only after the object closes, and it skips unknown keys.
 */
package jp.co.weltalin.android.weather.data.appeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import kotlin.collections.emptySet

class AppealResponse_ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<AppealResponse.Button>() {
    /**
     * Index 0 is text and index 1 is action, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "action")
    private val textAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "text")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AppealResponse.Button {
        var text: String? = null
        var action: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> text = this.textAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> action = this.textAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With input {"text":"OK"} the loop ends normally, and missingProperty is then thrown for
        // action.
        return AppealResponse.Button(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AppealResponse.Button?) {
        // Only non-null Buttons are accepted; a null needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("text")
            this.textAdapter.toJson(writer, value.text)
            writer.name("action")
            this.textAdapter.toJson(writer, value.action)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppealResponse.Button)"
    }
}
