/*
 * Maps a JSON object with the keys "time", "tileset" and "layer" to MapRainSnowResponse.Data and
 * back. All three values are strings, so one String adapter from Moshi serves every field.
 * fromJson requires each key to be present and non-null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapRainSnowResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<MapRainSnowResponse.Data>() {
    /**
     * Index order here drives the when branches: 0 is time, 1 is tileset and 2 is layer. The JSON
     * key is lower-case tileset, while the Kotlin property is tileSet.
     */
    private val nameOptions = JsonReader.Options.of("time", "tileset", "layer")
    private val stringAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "time")
    override fun fromJson(reader: JsonReader): MapRainSnowResponse.Data {
        var time: String? = null
        var tileSet: String? = null
        var layer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    time = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("time", "time", reader)
                }
                1 -> {
                    // The error names both the property tileSet and the JSON key tileset, so a
                    // failure can be traced from either side.
                    tileSet = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tileSet", "tileset", reader)
                }
                2 -> {
                    layer = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("layer", "layer", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader on the next name, even when the
                    // unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MapRainSnowResponse.Data(
                time = time ?: throw Util.missingProperty("time", "time", reader),
                tileSet = tileSet ?: throw Util.missingProperty("tileSet", "tileset", reader),
                layer = layer ?: throw Util.missingProperty("layer", "layer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapRainSnowResponse.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        // The tileSet property is written under the JSON key tileset, so the output reads back
        // through fromJson.
        writer.name("tileset")
        stringAdapter.toJson(writer, value_.tileSet)
        writer.name("layer")
        stringAdapter.toJson(writer, value_.layer)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("MapRainSnowResponse.Data").append(')') }
}
