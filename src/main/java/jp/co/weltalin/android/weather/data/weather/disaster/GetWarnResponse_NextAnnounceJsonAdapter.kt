package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonReader.Options] instance for the JSON properties.
 * It specifies the key strings that map to JSON key names.
 */
private val OPTIONS: JsonReader.Options = JsonReader.Options.of("@code")

/**
 * A [JsonAdapter] implementation for the [GetWarnResponse.NextAnnounce] class.
 *
 * This adapter deserializes objects from the JSON string.
 *
 * @param moshi An instance of the [Moshi] class definitions.
 */
class GetWarnResponse_NextAnnounceJsonAdapter(moshi: Moshi) : JsonAdapter<GetWarnResponse.NextAnnounce>() {

    /** An adapter for the "@code" property. */
    private val codeAdapter: JsonAdapter<Int> = moshi
            .adapter(Int::class.java, emptySet(), "code")

    // Reads an object whose single required key is "@code", holding an integer; any other keys are
    // skipped. If "@code" repeats, the last value wins.
    override fun fromJson(reader: JsonReader): GetWarnResponse.NextAnnounce? {
        var code: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                0 -> code = (codeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "@code", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value after the name keeps the reader positioned on the next
                    // key.
                    reader.skipValue()
                }
                else -> Unit
            }
        }

        reader.endObject()

        // A missing "@code" throws here, once the object is closed, rather than defaulting to
        // zero.
        return GetWarnResponse.NextAnnounce(
                code = code ?: throw Util.missingProperty("code", "@code", reader)
        )
    }

    /**
     * Write a Java object to writer.
     *
     * @param writer A writer which is responsible for streaming a JSON document.
     * @param value A Java object to be converted to a JSON document.
     */
    override fun toJson(writer: JsonWriter, value: GetWarnResponse.NextAnnounce?) {
        if (value == null) {
            // Writing requires a non-null value; wrap with nullSafe() to allow null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("@code")
        codeAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetWarnResponse.NextAnnounce)"
    }
}
