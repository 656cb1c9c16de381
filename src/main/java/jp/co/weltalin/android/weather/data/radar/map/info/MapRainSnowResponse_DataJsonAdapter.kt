/*
 * Converts one MapRainSnowResponse.Data to and from a JSON object whose "time", "tileset" and
 * "layer" values are all strings. fromJson reads the keys in whatever order they arrive and holds
 * each value in a nullable local. It builds the data object only after the closing brace, so it
 * can report any required key that never appeared. toJson writes the three keys back in a fixed
 * order. Both directions use one shared string adapter.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapRainSnowResponse_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapRainSnowResponse.Data>() {
    /**
     * selectName returns the position of a matched key in this list, so the order here must match
     * the when branches: 0 for "time", 1 for "tileset" and 2 for "layer".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "tileset", "layer")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): MapRainSnowResponse.Data {
        var time: String? = null
        var tileSet: String? = null
        var layer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key yields -1, and its name and whole value are discarded,
                    // so extra fields in the payload are ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A value that reads as null fails at once, naming the Kotlin property and the
                    // JSON key. If a key appears twice, the later value overwrites the earlier
                    // one.
                    time = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "time",
                            "time",
                            reader,
                        )
                }
                1 -> {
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
        // The checks run in argument order, so an object missing both "time" and "layer" reports
        // only "time".
        return MapRainSnowResponse.Data(
            time ?: throw Util.missingProperty("time", "time", reader),
            tileSet ?: throw Util.missingProperty("tileSet", "tileset", reader),
            layer ?: throw Util.missingProperty("layer", "layer", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MapRainSnowResponse.Data?,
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
     * The capacity of 46 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 24 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MapRainSnowResponse.Data").append(')')
    }
}
