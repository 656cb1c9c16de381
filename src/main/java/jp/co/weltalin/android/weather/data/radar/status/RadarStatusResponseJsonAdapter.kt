/*
 * Reads and writes RadarStatusResponse as a JSON object with one key, mode, and hands the array to
 * a list adapter from Moshi, which applies the Mode adapter to each element. fromJson accepts keys
 * in any order and skips unknown ones, while toJson always writes mode.
 */
package jp.co.weltalin.android.weather.data.radar.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RadarStatusResponse>() {


    /**
     * Pre-encoded key set; selectName returns 0 when the key is mode and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mode")!!


    private val nullableListOfModeAdapter: JsonAdapter<List<RadarStatusResponse.Mode>?> =
            moshi.adapter<List<RadarStatusResponse.Mode>?>(
            Types.newParameterizedType(List::class.java, RadarStatusResponse.Mode::class.java),
            emptySet(), "mode")


    override fun toString(): String = "GeneratedJsonAdapter(RadarStatusResponse)"


    override fun fromJson(reader: JsonReader): RadarStatusResponse? {
        var localMode: List<RadarStatusResponse.Mode>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated mode key overwrites the earlier value, and an absent key leaves mode
                // null.
                0 -> localMode = nullableListOfModeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()



        return RadarStatusResponse(
            mode = localMode
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarStatusResponse?) {
        // Null can't be written here, so callers that need it must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }



        
        writer.beginObject()
        writer.name("mode")
        nullableListOfModeAdapter.toJson(writer, value.mode)
        writer.endObject()
    }
}
