/*
 * Converts a GetWarnResponse.Warning to and from a JSON object with the keys "Announce" and
 * "Kind". "Announce" is required and may not be null. "Kind" is an optional array of Kind objects,
 * and it stays null when absent or null. Both values are parsed by sub-adapters resolved from
 * Moshi when this adapter is built, and toJson writes Announce before Kind.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class GetWarnResponse_WarningJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetWarnResponse.Warning>() {
    /**
     * "Announce" is index 0 and "Kind" is index 1 in the branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Announce",
        "Kind",
    )

    private val announceAdapter: JsonAdapter<GetWarnResponse.Announce> =
        moshi.adapter(GetWarnResponse.Announce::class.java, emptySet(), "announce")

    /**
     * The declared type is nullable, which lets fromJson store a JSON null for "Kind" without a
     * check.
     */
    private val kindAdapter: JsonAdapter<List<GetWarnResponse.Kind>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GetWarnResponse.Kind::class.java),
        emptySet(),
        "kind",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetWarnResponse.Warning {
        var announce: GetWarnResponse.Announce? = null
        var kind: List<GetWarnResponse.Kind>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "Announce" throws at once, before the rest of the object is
                // read.
                0 -> announce = announceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "announce",
                    "Announce",
                    reader
                )
                // A missing key and an explicit null both leave kind null, while an empty array
                // gives an empty list.
                1 -> kind = kindAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // An unknown key is skipped in two steps, its name and then its value, because
                    // selectName leaves the name unread when it returns -1.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only announce is checked for absence, because kind is passed through even when it is
        // null.
        return GetWarnResponse.Warning(
            announce = announce ?: throw Util.missingProperty("announce", "Announce", reader),
            kind = kind,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GetWarnResponse.Warning?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Announce")
        announceAdapter.toJson(writer, value_.announce)
        writer.name("Kind")
        // value_.kind may be null, and it is handed to the list adapter as it is.
        kindAdapter.toJson(writer, value_.kind)
        writer.endObject()
    }

    /**
     * The capacity 45 is 21 for "GeneratedJsonAdapter(", plus 23 for "GetWarnResponse.Warning",
     * plus 1 for ')'.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetWarnResponse.Warning").append(')')
    }
}
