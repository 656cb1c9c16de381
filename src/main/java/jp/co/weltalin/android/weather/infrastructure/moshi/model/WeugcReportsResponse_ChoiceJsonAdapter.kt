/*
 * Converts a Choice between a JSON object and the model. The object holds one required "id"
 * string. fromJson keeps that id, skips every other key, and throws if "id" is absent or
 * explicitly null. toJson rejects a null value and writes an object containing only "id".
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeugcReportsResponse_ChoiceJsonAdapter(moshi: Moshi) : JsonAdapter<WeugcReportsResponse.Choice>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): WeugcReportsResponse.Choice {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "id" and -1 for any other key. A repeated "id" overwrites
            // the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> id =
                    idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeugcReportsResponse.Choice(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WeugcReportsResponse.Choice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * Capacity 49 is the exact length: 21 for "GeneratedJsonAdapter(", 27 for
     * "WeugcReportsResponse.Choice" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("WeugcReportsResponse.Choice").append(')')
    }
}
