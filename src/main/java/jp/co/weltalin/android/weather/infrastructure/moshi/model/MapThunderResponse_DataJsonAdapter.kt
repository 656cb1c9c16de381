/*
 * Parses and writes MapThunderResponse.Data as a JSON object keyed "time", "tileset" and "layer".
 * The three values share one type and have no qualifiers, so a single String adapter is looked up
 * once and reused for each. Parsing accepts the keys in any order but requires all three.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapThunderResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<MapThunderResponse.Data>() {
    /**
     * Positions in this list are the integers selectName returns, and the when below matches on
     * them; reordering the list would swap fields.
     */
    private val nameOptions = JsonReader.Options.of("time", "tileset", "layer")
    private val stringAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "time")
    override fun fromJson(reader: JsonReader): MapThunderResponse.Data {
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
                    tileSet = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tileSet", "tileset", reader)
                }
                2 -> {
                    // Null here means the JSON carried "layer": null, which differs from the key
                    // being absent; an absent key is caught after the loop.
                    layer = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("layer", "layer", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"time":"t","layer":"l"}, the loop ends with tileSet still null, so construction
        // throws a missing-property error naming tileSet and tileset.
        return MapThunderResponse.Data(
                time = time ?: throw Util.missingProperty("time", "time", reader),
                tileSet = tileSet ?: throw Util.missingProperty("tileSet", "tileset", reader),
                layer = layer ?: throw Util.missingProperty("layer", "layer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapThunderResponse.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
     * 45 is the exact length of the built string: 21 + 23 + 1.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("MapThunderResponse.Data").append(')') }
}
