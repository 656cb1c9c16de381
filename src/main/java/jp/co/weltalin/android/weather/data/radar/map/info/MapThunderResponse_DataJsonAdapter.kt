/*
 * Turns one MapThunderResponse.Data to and from a JSON object of three strings keyed "time",
 * "tileset" and "layer". Each matched key is read through a shared string adapter into a nullable
 * local, and unknown keys are skipped. A null value throws at once. After the object closes, any
 * key still unset throws a missing-property error, and otherwise the entry is built. toJson writes
 * the keys back in the same fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapThunderResponse_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapThunderResponse.Data>() {
    /**
     * Order matters: selectName returns 0, 1 or 2 by position here, and each branch of the when
     * assumes that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "tileset", "layer")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): MapThunderResponse.Data {
        var time: String? = null
        var tileSet: String? = null
        var layer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The -1 result covers every key not in the options; the key and its value are
                    // skipped whole so reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    time = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "time",
                            "time",
                            reader,
                        )
                }
                1 -> {
                    // The error carries the property name tileSet and the JSON key "tileset",
                    // since the two differ.
                    tileSet = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "tileSet",
                            "tileset",
                            reader,
                        )
                }
                2 -> {
                    layer = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "layer",
                            "layer",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // The first absent field in argument order is the one reported. An object with only
        // "layer" fails on "time".
        return MapThunderResponse.Data(
            time ?: throw Util.missingProperty("time", "time", reader),
            tileSet ?: throw Util.missingProperty("tileSet", "tileset", reader),
            layer ?: throw Util.missingProperty("layer", "layer", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MapThunderResponse.Data?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // The output always contains all three keys, because the Data properties cannot be null.
        writer.beginObject()
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("tileset")
        stringAdapter.toJson(writer, value_.tileSet)
        writer.name("layer")
        stringAdapter.toJson(writer, value_.layer)
        writer.endObject()
    }

    /**
     * 45 is the exact result length: 21 for "GeneratedJsonAdapter(", 23 for
     * "MapThunderResponse.Data" and 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MapThunderResponse.Data").append(')')
    }
}
