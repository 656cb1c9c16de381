/*
 * Converts between JSON objects and MapTyphoonResponse for Moshi. fromJson reads the four keys in
 * any order into nullable locals, then builds the response once the object closes. toJson writes
 * the same four keys back in a fixed order. The Options list, the int adapter and the string
 * adapter are built once per instance from the given Moshi and are shared by both directions.
 * Unknown keys are skipped, and a JSON null fails at once, while a key that never appears fails
 * only after the whole object is read.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MapTyphoonResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<MapTyphoonResponse>() {

    /**
     * Key order here fixes the indices selectName returns, from 0 for typhoonFlag to 3 for
     * entireBoundingBox5Days, and these must match the when branches below or values land in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("typhoonFlag",
            "observation", "tileSet", "entireBoundingBox5Days")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "typhoonFlag")

    /**
     * This one string adapter is reused for all three String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "observation")

    override fun fromJson(reader: JsonReader): MapTyphoonResponse {
        reader.beginObject()

        var typhoonFlag: Int? = null
        var observation: String? = null
        var tileSet: String? = null
        var entireBoundingBox5Days: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, and a repeated key simply overwrites the
                // earlier value.
                0 -> typhoonFlag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typhoonFlag", "typhoonFlag", reader)
                1 -> observation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("observation", "observation", reader)
                2 -> tileSet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tileSet", "tileSet", reader)
                3 -> entireBoundingBox5Days = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entireBoundingBox5Days", "entireBoundingBox5Days", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A null local here means its key never appeared, so the missing-property exception is
        // thrown for the first absent field in constructor order.
        return MapTyphoonResponse(typhoonFlag?: throw Util.missingProperty("typhoonFlag", "typhoonFlag", reader), observation?: throw Util.missingProperty("observation", "observation", reader), tileSet?: throw Util.missingProperty("tileSet", "tileSet", reader), entireBoundingBox5Days?: throw Util.missingProperty("entireBoundingBox5Days", "entireBoundingBox5Days", reader))
    }

    override fun toJson(writer: JsonWriter, value: MapTyphoonResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("typhoonFlag")
        intAdapter.toJson(writer, value.typhoonFlag)
        writer.name("observation")
        stringAdapter.toJson(writer, value.observation)
        writer.name("tileSet")
        stringAdapter.toJson(writer, value.tileSet)
        writer.name("entireBoundingBox5Days")
        stringAdapter.toJson(writer, value.entireBoundingBox5Days)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder("GeneratedJsonAdapter(MapTyphoonResponse)")
        return sb.toString()
    }

}
