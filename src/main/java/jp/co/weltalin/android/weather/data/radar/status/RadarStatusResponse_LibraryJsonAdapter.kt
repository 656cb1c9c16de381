/*
 * Converts RadarStatusResponse.Library to and from a JSON object with min, max and list keys.
 * fromJson stores each known key in a local, skips the others and builds the Library once the
 * object closes; toJson writes the three keys in a fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarStatusResponse_LibraryJsonAdapter(moshi: Moshi) : JsonAdapter<RadarStatusResponse.Library>() {


    private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "list")!!


    /**
     * One boxed-Int adapter serves both min and max; the object type is needed so that the value
     * can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "min")


    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter<List<Int>?>(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "list")


    override fun toString(): String = "GeneratedJsonAdapter(RadarStatusResponse.Library)"


    override fun fromJson(reader: JsonReader): RadarStatusResponse.Library? {
        var localMin: Int? = null
        var localMax: Int? = null
        var localList: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"max":5,"min":1,"list":[2,3],"x":true} gives Library(min=1, max=5,
            // list=[2,3]); key order does not matter and x is skipped.
            when (reader.selectName(options)) {
                0 -> localMin = nullableIntAdapter.fromJson(reader)
                1 -> localMax = nullableIntAdapter.fromJson(reader)
                2 -> localList = nullableListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so the name has to be
                    // skipped before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()



        return RadarStatusResponse.Library(
            min = localMin,
            max = localMax,
            list = localList
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarStatusResponse.Library?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }



        
        writer.beginObject()
        writer.name("min")
        nullableIntAdapter.toJson(writer, value.min)
        writer.name("max")
        nullableIntAdapter.toJson(writer, value.max)
        // Null fields still get a name here; whether they show up in the output depends on the
        // writer's serializeNulls setting.
        writer.name("list")
        nullableListOfIntAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
