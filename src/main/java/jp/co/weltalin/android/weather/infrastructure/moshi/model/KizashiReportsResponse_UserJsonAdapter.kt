/*
 * Maps a user JSON object holding a single string key id to KizashiReportsResponse.User and back.
 * fromJson skips any other keys and fails if id is absent or null. toJson writes only id, so extra
 * keys seen while reading are not kept. Example: {"id":"u1","name":"x"} reads as User(id = "u1")
 * and is written back as {"id":"u1"}.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiReportsResponse_UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KizashiReportsResponse.User>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): KizashiReportsResponse.User {
        reader.beginObject()
        var id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, hence skipName before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The id check runs after endObject, so the whole object is read before a missing id is
        // reported.
        return KizashiReportsResponse.User(
            id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: KizashiReportsResponse.User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KizashiReportsResponse.User)"
}
