/*
 * Reads and writes MapTyphoonResponse as a JSON object with four keys, using Moshi's JsonReader
 * and JsonWriter. fromJson matches each key against a prebuilt options table and decodes its value
 * with a delegate adapter taken from the Moshi instance passed to the constructor. It builds the
 * object only after the whole JSON object has been consumed. toJson writes the same four keys in a
 * fixed order. The options table and the delegate adapters are built once and reused on every
 * call.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapTyphoonResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapTyphoonResponse>() {

    /**
     * selectName returns the index of the matched name, so the order here must match the 0 to 3
     * branches in fromJson; reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "typhoonFlag", "observation", "tileSet", "entireBoundingBox5Days"
    )

    private val typhoonFlagAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "typhoonFlag"
    )

    /**
     * This one String adapter serves all three string fields: observation, tileSet and
     * entireBoundingBox5Days.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "observation"
    )

    override fun fromJson(reader: JsonReader): MapTyphoonResponse {
        // Each local stays null until its key is read; if a key appears twice, the later value
        // overwrites the earlier one.
        var typhoonFlag: Int? = null
        var observation: String? = null
        var tileSet: String? = null
        var entireBoundingBox5Days: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once, before the missing-key check that
                    // runs after the loop.
                    val flag = typhoonFlagAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "typhoonFlag",
                        "typhoonFlag",
                        reader
                    )
                    typhoonFlag = flag
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "observation",
                        "observation",
                        reader
                    )
                    observation = value
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tileSet",
                        "tileSet",
                        reader
                    )
                    tileSet = value
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "entireBoundingBox5Days",
                        "entireBoundingBox5Days",
                        reader
                    )
                    entireBoundingBox5Days = value
                }
                -1 -> {
                    // When selectName returns -1 the key is unknown, so both its name and its
                    // value are skipped; extra keys therefore never fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the four keys never appeared, construction throws; for example
        // {"typhoonFlag":1} alone fails first on observation, because the arguments are evaluated
        // in the order written.
        return MapTyphoonResponse(
            typhoonFlag = typhoonFlag ?: throw Util.missingProperty("typhoonFlag", "typhoonFlag", reader),
            observation = observation ?: throw Util.missingProperty("observation", "observation", reader),
            tileSet = tileSet ?: throw Util.missingProperty("tileSet", "tileSet", reader),
            entireBoundingBox5Days = entireBoundingBox5Days ?: throw Util.missingProperty(
                "entireBoundingBox5Days",
                "entireBoundingBox5Days",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: MapTyphoonResponse?) {
        // A null value cannot be written; a caller that needs null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("typhoonFlag")
        typhoonFlagAdapter.toJson(writer, value.typhoonFlag)
        writer.name("observation")
        stringAdapter.toJson(writer, value.observation)
        writer.name("tileSet")
        stringAdapter.toJson(writer, value.tileSet)
        writer.name("entireBoundingBox5Days")
        stringAdapter.toJson(writer, value.entireBoundingBox5Days)
        writer.endObject()
    }

    /**
     * The 40 is only the builder's starting capacity and does not change the resulting text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MapTyphoonResponse").append(')')
    }
}
