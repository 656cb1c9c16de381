/*
 * Streams OptinResponse to and from JSON. Because optin has no default, the adapter needs no mask
 * or reflective constructor; it fails instead when the field is absent.
 */
package jp.co.weltalin.android.haas.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class OptinResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OptinResponse>() {

    private val options: Options = Options.of("optin")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "optin")

    override fun toString(): String = "GeneratedJsonAdapter(OptinResponse)"

    override fun fromJson(reader: JsonReader): OptinResponse {
        reader.beginObject()

        var optin: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for optin throws rather than leaving the flag unset.
                0 -> optin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optin", "optin", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no default to fall back on, an absent optin makes missingProperty throw instead of
        // building the object.
        return OptinResponse(
            optin = optin ?: throw Util.missingProperty("optin", "optin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OptinResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("optin")
        booleanAdapter.toJson(writer, value.optin)

        writer.endObject()
    }
}
