/*
 * Reads and writes the four integer report counts as a JSON object, using one Int adapter from
 * Moshi for all of them. When reading, each count must be present and non-null, and unknown keys
 * are skipped. The object is built only after the whole JSON object has been consumed.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiModuleResponse_ReportsCountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KizashiModuleResponse.ReportsCount>() {

    override fun fromJson(reader: JsonReader): KizashiModuleResponse.ReportsCount {
        reader.beginObject()
        var sunny: Int? = null
        var cloudy: Int? = null
        var rainy: Int? = null
        var snowy: Int? = null
        while (reader.hasNext()) {
            // By position in options, 0 is sunny, 1 cloudy, 2 rainy and 3 snowy; -1 covers names
            // not in that list.
            when (reader.selectName(options)) {
                0 -> {
                    sunny = intAdapter.fromJson(reader)
                    // A JSON null for a count is rejected here rather than defaulting to zero.
                    if (sunny == null) {
                        throw Util.unexpectedNull("sunny", "sunny", reader)
                    }
                }
                1 -> {
                    cloudy = intAdapter.fromJson(reader)
                    if (cloudy == null) {
                        throw Util.unexpectedNull("cloudy", "cloudy", reader)
                    }
                }
                2 -> {
                    rainy = intAdapter.fromJson(reader)
                    if (rainy == null) {
                        throw Util.unexpectedNull("rainy", "rainy", reader)
                    }
                }
                3 -> {
                    snowy = intAdapter.fromJson(reader)
                    if (snowy == null) {
                        throw Util.unexpectedNull("snowy", "snowy", reader)
                    }
                }
                -1 -> {
                    // Skipping both the name and the value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"sunny":1,"snowy":3,"rainy":0,"cloudy":2} gives ReportsCount(1, 2, 0, 3),
        // while leaving out cloudy throws a missing-property error.
        return KizashiModuleResponse.ReportsCount(
            sunny = sunny ?: throw Util.missingProperty("sunny", "sunny", reader),
            cloudy = cloudy ?: throw Util.missingProperty("cloudy", "cloudy", reader),
            rainy = rainy ?: throw Util.missingProperty("rainy", "rainy", reader),
            snowy = snowy ?: throw Util.missingProperty("snowy", "snowy", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KizashiModuleResponse.ReportsCount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sunny")
        // The shared intAdapter writes each count, and the keys always come out in the order
        // sunny, cloudy, rainy, snowy.
        intAdapter.toJson(writer, value.sunny)
        writer.name("cloudy")
        intAdapter.toJson(writer, value.cloudy)
        writer.name("rainy")
        intAdapter.toJson(writer, value.rainy)
        writer.name("snowy")
        intAdapter.toJson(writer, value.snowy)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("KizashiModuleResponse.ReportsCount").append(')')
    }

    private val options = JsonReader.Options.of("sunny", "cloudy", "rainy", "snowy")

    /**
     * One Int adapter is reused for every count because all four fields share the Int type.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "sunny"
    )
}
