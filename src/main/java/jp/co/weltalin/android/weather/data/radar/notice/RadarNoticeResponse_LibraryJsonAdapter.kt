/*
 * Converts RadarNoticeResponse.Library to and from JSON with three optional keys: integer "max"
 * and "min" and an integer array "list". One nullable Int adapter serves both max and min, and a
 * list adapter serves list. None of the three is checked for null, so absent keys simply leave
 * nulls in the constructed Library.
 */
package jp.co.weltalin.android.weather.data.radar.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarNoticeResponse_LibraryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarNoticeResponse.Library>() {
    private val options: JsonReader.Options = JsonReader.Options.of("max", "min", "list")

    /**
     * Reused for min as well, since both properties share the nullable Int type.
     */
    private val maxAdapter: JsonAdapter<Int?>
    private val listAdapter: JsonAdapter<List<Int>?>

    init {
        val moshi1 = moshi
        val emptySet = emptySet<Annotation>()
        // javaObjectType requests the boxed Integer class instead of the primitive int, matching
        // the nullable Int? properties.
        maxAdapter = moshi1.adapter(Int::class.javaObjectType, emptySet, "max")
        listAdapter =
            moshi1.adapter(
                Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                emptySet,
                "list"
            )
    }

    override fun fromJson(reader: JsonReader): RadarNoticeResponse.Library {
        reader.beginObject()
        var max: Int? = null
        var min: Int? = null
        var list: List<Int>? = null
        while (reader.hasNext()) {
            // Indices follow options: "max" 0, "min" 1, "list" 2; e.g. {"min":3,"extra":1} yields
            // max null, min 3, list null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    max = maxAdapter.fromJson(reader)
                }
                1 -> {
                    min = maxAdapter.fromJson(reader)
                }
                2 -> {
                    list = listAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return RadarNoticeResponse.Library(max, min, list)
    }

    override fun toJson(writer: JsonWriter, value: RadarNoticeResponse.Library?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max")
        maxAdapter.toJson(writer, value.max)
        writer.name("min")
        maxAdapter.toJson(writer, value.min)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RadarNoticeResponse.Library)"
}
