/*
 * Converts a User between the model and a JSON object holding one required "id" string. fromJson
 * keeps the id, skips every other key, and throws if "id" is absent or null. toJson rejects a null
 * value and writes only "id".
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeugcReportsResponse_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<WeugcReportsResponse.User>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): WeugcReportsResponse.User {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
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
        return WeugcReportsResponse.User(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WeugcReportsResponse.User?) {
        // A null value is rejected rather than written as JSON null. A caller that needs nulls
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * Capacity 47 = 21 for "GeneratedJsonAdapter(" + 25 for "WeugcReportsResponse.User" + 1 for
     * ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("WeugcReportsResponse.User").append(')')
    }
}
