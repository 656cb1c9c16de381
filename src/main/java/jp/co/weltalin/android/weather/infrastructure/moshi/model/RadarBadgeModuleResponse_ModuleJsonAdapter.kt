/*
 * Converts RadarBadgeModuleResponse.Module to and from a JSON object with four required string
 * keys. fromJson gathers the values in nullable locals and skips unknown keys. It builds the
 * Module only after the object ends. toJson writes the four strings back in the order of options.
 * One string adapter serves all four fields.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarBadgeModuleResponse_ModuleJsonAdapter(moshi: Moshi) :
        JsonAdapter<RadarBadgeModuleResponse.Module>() {
    /**
     * The branch indices 0 to 3 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mode",
        "id",
        "label",
        "color"
    )

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "mode")

    override fun fromJson(reader: JsonReader): RadarBadgeModuleResponse.Module {
        var mode: String? = null
        var id: String? = null
        var label: String? = null
        var color: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the four keys throws at once; for example, {"mode":null}
                // fails before id is read.
                0 -> mode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mode", "mode", reader)
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                3 -> color = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and missingProperty throws. The checks
        // run in the order mode, id, label, color, so with two keys absent the error names the
        // earlier one.
        return RadarBadgeModuleResponse.Module(
            mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarBadgeModuleResponse.Module?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mode")
        stringAdapter.toJson(writer, value.mode)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    /**
     * 53 = 21 + 31 + 1, the lengths of the appended pieces.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("RadarBadgeModuleResponse.Module").append(')')
    }
}
