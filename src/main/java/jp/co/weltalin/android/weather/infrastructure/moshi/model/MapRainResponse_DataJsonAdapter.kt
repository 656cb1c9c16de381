/*
 * Converts one element of dataList between JSON and MapRainResponse.Data. One string adapter
 * serves time, tileset and layer, and a separate adapter handles the optional nested rainband.
 * Fields are collected into nullable locals during the scan and checked only after the object
 * closes, so the order of keys in the JSON does not matter. Serialization writes the four names in
 * a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapRainResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<MapRainResponse.Data>() {
    /**
     * The order here sets the indices 0 to 3 that the when branches below match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "tileset", "layer",
        "rainband")
    /**
     * This one adapter is shared by all three string fields; the "time" field name is only the
     * context it is requested with.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "time")
    private val rainbandAdapter: JsonAdapter<MapRainResponse.DataRainband?> =
        moshi.adapter(MapRainResponse.DataRainband::class.java, emptySet(), "rainband")

    override fun fromJson(reader: JsonReader): MapRainResponse.Data {
        var time: String? = null
        var tileSet: String? = null
        var layer: String? = null
        var rainband: MapRainResponse.DataRainband? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                    reader)
                // The error passes both the Kotlin name tileSet and the JSON name tileset, so the
                // message can report either one.
                1 -> tileSet = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("tileSet", "tileset", reader)
                2 -> layer = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("layer", "layer", reader)
                // A JSON null or an absent key leaves rainband null without throwing, because the
                // nested reference is optional.
                3 -> rainband = rainbandAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"time":"t","layer":"l"} gets through the loop but throws missingProperty for
        // tileSet here, before any Data is created.
        return MapRainResponse.Data(
            time = time ?: throw Util.missingProperty("time", "time", reader),
            tileSet = tileSet ?: throw Util.missingProperty("tileSet", "tileset", reader),
            layer = layer ?: throw Util.missingProperty("layer", "layer", reader),
            rainband = rainband
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapRainResponse.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        // The JSON name "tileset" is written, not the property name, so the output can be read
        // back by fromJson.
        writer.name("tileset")
        stringAdapter.toJson(writer, value_.tileSet)
        writer.name("layer")
        stringAdapter.toJson(writer, value_.layer)
        writer.name("rainband")
        rainbandAdapter.toJson(writer, value_.rainband)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MapRainResponse.Data").append(')')
    }
}
