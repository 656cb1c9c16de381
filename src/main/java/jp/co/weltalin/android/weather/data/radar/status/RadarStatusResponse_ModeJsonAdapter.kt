/*
 * Converts RadarStatusResponse.Mode, the element type of the top-level mode list, to and from JSON
 * by passing each of its four keys to a child adapter from Moshi. fromJson dispatches on the key
 * index, so the input order does not matter and missing keys leave their field null. toJson writes
 * library, rainsnow, snowdepth and wind in that order.
 */
package jp.co.weltalin.android.weather.data.radar.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RadarStatusResponse_ModeJsonAdapter(moshi: Moshi) : JsonAdapter<RadarStatusResponse.Mode>() {


    /**
     * The index order here must match the when branches in fromJson: 0 library, 1 rainsnow, 2
     * snowdepth, 3 wind.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("library", "rainsnow", "snowdepth", "wind")!!


    private val nullableLibraryAdapter: JsonAdapter<RadarStatusResponse.Library?> =
            moshi.adapter<RadarStatusResponse.Library?>(RadarStatusResponse.Library::class.java,
            emptySet(), "library")


    /**
     * One adapter serves both rainsnow and snowdepth because they share the ModeDuration type.
     */
    private val nullableModeDurationAdapter: JsonAdapter<RadarStatusResponse.ModeDuration?> =
            moshi.adapter<RadarStatusResponse.ModeDuration?>(RadarStatusResponse.ModeDuration::class.java,
            emptySet(), "rainSnow")


    private val nullableModeStatusAdapter: JsonAdapter<RadarStatusResponse.ModeStatus?> =
            moshi.adapter<RadarStatusResponse.ModeStatus?>(RadarStatusResponse.ModeStatus::class.java,
            emptySet(), "wind")



    override fun toString(): String = "GeneratedJsonAdapter(RadarStatusResponse.Mode)"


    override fun fromJson(reader: JsonReader): RadarStatusResponse.Mode? {
        var localLibrary: RadarStatusResponse.Library? = null
        var localRainSnow: RadarStatusResponse.ModeDuration? = null
        var localSnowDepth: RadarStatusResponse.ModeDuration? = null
        var localWind: RadarStatusResponse.ModeStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> localLibrary = nullableLibraryAdapter.fromJson(reader)
                // Example: {"wind":{"show":true},"snowdepth":{"start":"a","end":"b"}} gives
                // Mode(library=null, rainSnow=null, snowDepth=ModeDuration("a","b"),
                // wind=ModeStatus(true)).
                1 -> localRainSnow = nullableModeDurationAdapter.fromJson(reader)
                2 -> localSnowDepth = nullableModeDurationAdapter.fromJson(reader)
                3 -> localWind = nullableModeStatusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so that the reader sits past this element when the list
        // adapter reads the next Mode.
        reader.endObject()



        return RadarStatusResponse.Mode(
            library = localLibrary,
            rainSnow = localRainSnow,
            snowDepth = localSnowDepth,
            wind = localWind
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarStatusResponse.Mode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }



        
        writer.beginObject()
        writer.name("library")
        nullableLibraryAdapter.toJson(writer, value.library)
        writer.name("rainsnow")
        nullableModeDurationAdapter.toJson(writer, value.rainSnow)
        writer.name("snowdepth")
        nullableModeDurationAdapter.toJson(writer, value.snowDepth)
        writer.name("wind")
        nullableModeStatusAdapter.toJson(writer, value.wind)
        writer.endObject()
    }
}
