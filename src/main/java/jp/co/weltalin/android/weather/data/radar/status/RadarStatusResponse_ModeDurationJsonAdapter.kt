/*
 * Converts RadarStatusResponse.ModeDuration to and from a JSON object with start and end strings.
 * Keys are matched through a pre-encoded option list, and any others are skipped.
 */
package jp.co.weltalin.android.weather.data.radar.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RadarStatusResponse_ModeDurationJsonAdapter(moshi: Moshi) : JsonAdapter<RadarStatusResponse.ModeDuration>() {


    private val options: JsonReader.Options = JsonReader.Options.of("start", "end")!!


    /**
     * One nullable String adapter reads and writes both start and end.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "start")



    override fun toString(): String = "GeneratedJsonAdapter(RadarStatusResponse.ModeDuration)"


    override fun fromJson(reader: JsonReader): RadarStatusResponse.ModeDuration? {
        var localStart: String? = null
        var localEnd: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is start and 1 is end, following the order given to Options.of;
                // reordering that list would swap the fields unless these branches change with it.
                0 -> localStart = nullableStringAdapter.fromJson(reader)
                1 -> localEnd = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a nested object or array whole, so an unknown structure
                    // does not derail the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()



        return RadarStatusResponse.ModeDuration(
            start = localStart,
            end = localEnd
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarStatusResponse.ModeDuration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }



        
        // Both keys are written even when their values are null.
        writer.beginObject()
        writer.name("start")
        nullableStringAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value.end)
        writer.endObject()
    }
}
