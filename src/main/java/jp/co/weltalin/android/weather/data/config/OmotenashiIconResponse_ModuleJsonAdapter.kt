/*
 * Converts one module entry between JSON and `OmotenashiIconResponse.Module`, where date, position
 * and icon are all required strings. Reading collects the three values into nullable locals. A key
 * whose value is JSON null fails at once. A key that never appears fails only after the object has
 * been closed. One String adapter from Moshi handles every field in both directions. Unknown keys
 * are skipped, and output always writes the three keys in the same order.
 */
package jp.co.weltalin.android.weather.data.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OmotenashiIconResponse_ModuleJsonAdapter(moshi: Moshi) : JsonAdapter<OmotenashiIconResponse.Module>() {

    private val options: JsonReader.Options = JsonReader.Options.of("date", "position", "icon")

    /**
     * The single String adapter serves date, position and icon alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "date",
    )

    override fun fromJson(reader: JsonReader): OmotenashiIconResponse.Module {
        var date: String? = null
        var position: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This branch catches a key present with a null value. It throws before the rest
                // of the object is read.
                0 -> date = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)

                1 -> position = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("position", "position", reader)

                2 -> icon = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This step catches absent keys. For example, `{"date":"a","icon":"b"}` reads fine, then
        // throws here for position once `endObject` has run.
        return OmotenashiIconResponse.Module(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: OmotenashiIconResponse.Module?) {
        // Nullable writes need a null-safe wrapper around this adapter.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("position")
        stringAdapter.toJson(writer, value.position)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("OmotenashiIconResponse.Module").append(')')
    }
}
