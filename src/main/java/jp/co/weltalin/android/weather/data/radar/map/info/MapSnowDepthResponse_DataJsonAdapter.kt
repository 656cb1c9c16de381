/*
 * Maps one MapSnowDepthResponse.Data entry to and from a JSON object of three required strings:
 * "time", "tileset" and "layer". The read loop fills a nullable local for each matched key and
 * throws away any key it does not know. A null value fails immediately, while a key that never
 * appeared fails only once the object is closed. Writing uses the same shared string adapter for
 * every field and always emits the keys in one fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapSnowDepthResponse_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapSnowDepthResponse.Data>() {
    /**
     * Keep this list aligned with the branches below: index 0 is "time", 1 is "tileset" and 2 is
     * "layer".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "tileset", "layer")
    /**
     * This single adapter serves all three fields, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): MapSnowDepthResponse.Data {
        var time: String? = null
        var tileSet: String? = null
        var layer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For a key outside the option list, selectName returns -1, and the name and
                    // its full value are skipped.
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
                    // The error names both the property tileSet and the JSON key "tileset",
                    // because the two differ in case.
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
        // When more than one key is absent, only the first in argument order is reported. For
        // example, missing "tileset" and "layer" gives an error about tileSet.
        return MapSnowDepthResponse.Data(
            time ?: throw Util.missingProperty("time", "time", reader),
            tileSet ?: throw Util.missingProperty("tileSet", "tileset", reader),
            layer ?: throw Util.missingProperty("layer", "layer", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MapSnowDepthResponse.Data?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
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
     * 47 is the exact result length: 21 characters for "GeneratedJsonAdapter(", plus 25 for
     * "MapSnowDepthResponse.Data", plus 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MapSnowDepthResponse.Data").append(')')
    }
}
