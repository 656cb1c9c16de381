/*
 * Converts one MapRainResponse.Data entry to and from JSON with Moshi, mapping the JSON key
 * tileset to the property tileSet. fromJson collects the four keys in any order and rejects a null
 * or missing time, tileset or layer. rainband is optional. toJson writes the keys in the fixed
 * order time, tileset, layer, rainband.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapRainResponse_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapRainResponse.Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("time", "tileset", "layer", "rainband")

    /**
     * One String adapter serves time, tileset and layer.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "time")

    private val rainbandAdapter: JsonAdapter<MapRainResponse.DataRainband?> =
        moshi.adapter<MapRainResponse.DataRainband?>(
            MapRainResponse.DataRainband::class.java,
            emptySet(),
            "rainband",
        )

    override fun fromJson(reader: JsonReader): MapRainResponse.Data {

        var time: String? = null
        var tileSet: String? = null
        var layer: String? = null
        var rainband: MapRainResponse.DataRainband? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // The indices follow options: 0 is time, 1 is tileset, 2 is layer and 3 is rainband.
            // -1 skips an unknown key and its value, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                }
                1 -> {
                    // The error calls take the property name first and the JSON name second, here
                    // tileSet and then tileset.
                    tileSet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tileSet", "tileset", reader)
                }
                2 -> {
                    layer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layer", "layer", reader)
                }
                3 -> {
                    rainband = rainbandAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in property order, so an input of {"layer":"x"} fails on time before
        // tileSet.
        if (time == null) {
            throw Util.missingProperty("time", "time", reader)
        }
        if (tileSet == null) {
            throw Util.missingProperty("tileSet", "tileset", reader)
        }
        if (layer == null) {
            throw Util.missingProperty("layer", "layer", reader)
        }

        return MapRainResponse.Data(
            time = time,
            tileSet = tileSet,
            layer = layer,
            rainband = rainband,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MapRainResponse.Data?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("time")
        stringAdapter.toJson(writer, value.time)

        writer.name("tileset")
        stringAdapter.toJson(writer, value.tileSet)

        writer.name("layer")
        stringAdapter.toJson(writer, value.layer)

        writer.name("rainband")
        rainbandAdapter.toJson(writer, value.rainband)

        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length of the result: 21 characters of prefix, 20 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MapRainResponse.Data").append(')')
    }
}
