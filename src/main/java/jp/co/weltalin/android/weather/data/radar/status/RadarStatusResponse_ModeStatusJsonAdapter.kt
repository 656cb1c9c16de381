/*
 * Converts RadarStatusResponse.ModeStatus, the wind entry of a mode, to and from a JSON object
 * with a single show flag, skipping any other keys when reading.
 */
package jp.co.weltalin.android.weather.data.radar.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RadarStatusResponse_ModeStatusJsonAdapter(moshi: Moshi) : JsonAdapter<RadarStatusResponse.ModeStatus>() {


    private val options: JsonReader.Options = JsonReader.Options.of("show")!!


    /**
     * The Boolean object type lets a missing show stay null, which is distinct from false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "show")



    override fun toString(): String = "GeneratedJsonAdapter(RadarStatusResponse.ModeStatus)"


    override fun fromJson(reader: JsonReader): RadarStatusResponse.ModeStatus? {
        var localShow: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If show appears more than once, the last value read wins.
                0 -> localShow = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()



        return RadarStatusResponse.ModeStatus(
            show = localShow
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarStatusResponse.ModeStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }



        
        writer.beginObject()
        writer.name("show")
        // show is always written, null or not, and the writer decides whether a null appears in
        // the output.
        nullableBooleanAdapter.toJson(writer, value.show)
        writer.endObject()
    }
}
