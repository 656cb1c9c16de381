/*
 * Maps a JSON object with a single integer key id to KizashiReportsResponse.Value and back.
 * Unknown keys are read past and dropped, so toJson emits only id. A missing or null id makes
 * fromJson throw instead of yielding a default. Example: {"id":2,"label":"x"} reads as Value(id =
 * 2) and is written back as {"id":2}.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiReportsResponse_ValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KizashiReportsResponse.Value>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Uses the primitive int type, so a fractional number such as 1.5 does not read as an Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    override fun fromJson(reader: JsonReader): KizashiReportsResponse.Value {
        reader.beginObject()
        var id: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Constructed only after endObject, which is when a missing id is reported.
        return KizashiReportsResponse.Value(
            id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: KizashiReportsResponse.Value?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KizashiReportsResponse.Value)"
}
