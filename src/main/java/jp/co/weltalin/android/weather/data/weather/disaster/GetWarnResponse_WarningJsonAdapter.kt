package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonReader.Options] instance for the JSON properties.
 * It specifies the key strings that map to JSON key names.
 */
private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
    "Announce",
    "Kind")

/**
 * A [JsonAdapter] implementation for the [GetWarnResponse.Warning] class.
 *
 * This adapter deserializes objects from the JSON string.
 *
 * @param moshi An instance of the [Moshi] class definitions.
 */
class GetWarnResponse_WarningJsonAdapter(moshi: Moshi) : JsonAdapter<GetWarnResponse.Warning>() {

    /** An adapter for the "Announce" property. */
    private val announceAdapter: JsonAdapter<GetWarnResponse.Announce> = moshi
            .adapter(GetWarnResponse.Announce::class.java, emptySet(), "announce")

    /** An adapter for the "Kind" property. */
    private val kindListAdapter: JsonAdapter<List<GetWarnResponse.Kind>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, GetWarnResponse.Kind::class.java),
            emptySet(),
            "kind")

    // Reads a Warning. Announce is required. Kind may be absent or JSON null, and both give a null
    // list.
    override fun fromJson(reader: JsonReader): GetWarnResponse.Warning? {
        var announce: GetWarnResponse.Announce? = null
        var kinds: List<GetWarnResponse.Kind>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                0 -> announce = (announceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("announce", "Announce", reader))
                // There is no null check here, unlike for Announce, so a JSON null for "Kind" is
                // accepted.
                1 -> kinds = kindListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned on the
                    // next key.
                    reader.skipValue()
                }
                else -> Unit
            }
        }

        reader.endObject()

        // An absent Announce throws here, after the object has been fully consumed. A null
        // Announce failed earlier, inside the loop.
        return GetWarnResponse.Warning(
                announce = announce ?: throw Util.missingProperty("announce", "Announce", reader),
                kind = kinds
        )
    }

    /**
     * Writes a Java object to writer.
     *
     * @param writer A writer which is responsible for streaming a JSON document.
     * @param value A Java object to be converted to a JSON document.
     */
    override fun toJson(writer: JsonWriter, value: GetWarnResponse.Warning?) {
        if (value == null) {
            // Writing requires a non-null value; wrap with nullSafe() to allow null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Announce")
        announceAdapter.toJson(writer, value.announce)
        writer.name("Kind")
        kindListAdapter.toJson(writer, value.kind)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetWarnResponse.Warning)"
    }
}
