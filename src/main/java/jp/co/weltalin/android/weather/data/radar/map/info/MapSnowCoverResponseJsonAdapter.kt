/*
 * Converts MapSnowCoverResponse to and from a JSON object with Moshi, using one shared String
 * adapter for both fields. Reading walks the object's keys once and matches each against a fixed
 * option list, storing each value. Only after the object closes does it check that both fields
 * were seen before building the data class. Writing emits both fields in a fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "FINAL_UPPER_BOUND",
    "LocalVariableName",
    "RemoveEmptyClassBody",
    "RemoveExplicitTypeArguments",
    "unused",
    "DuplicatedCode"
)
class MapSnowCoverResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapSnowCoverResponse>() {
    /**
     * Key order here fixes the indexes selectName returns: 0 for observation, 1 for tileset.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("observation",
            "tileset")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "observation")

    override fun fromJson(reader: JsonReader): MapSnowCoverResponse {
        var observation: String? = null
        var tileset: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key not in options gives -1, so its name and value are skipped and unknown
            // fields are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    observation = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a present key fails at once rather than being
                    // treated as absent.
                    if (observation == null) {
                        throw Util.unexpectedNull("observation", "observation",
                                reader)
                    }
                }

                1 -> {
                    tileset = stringAdapter.fromJson(reader)
                    if (tileset == null) {
                        throw Util.unexpectedNull("tileset", "tileset", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checked after endObject: a key that never appeared leaves its local null and fails here,
        // while a repeated key keeps its last value.
        if (observation == null) {
            throw Util.missingProperty("observation", "observation", reader)
        }
        if (tileset == null) {
            throw Util.missingProperty("tileset", "tileset", reader)
        }
        return MapSnowCoverResponse(
                observation = observation,
                tileset = tileset
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapSnowCoverResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("observation")
        stringAdapter.toJson(writer, value_.observation)
        writer.name("tileset")
        stringAdapter.toJson(writer, value_.tileset)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MapSnowCoverResponse)"
}
