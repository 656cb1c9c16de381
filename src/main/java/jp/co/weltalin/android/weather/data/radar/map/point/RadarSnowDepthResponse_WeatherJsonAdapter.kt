/*
 * Converts one snow-depth weather entry between JSON and RadarSnowDepthResponse.Weather using
 * Moshi's streaming reader and writer. fromJson walks the object once, matches each key against a
 * fixed option table and keeps the values in nullable locals. It then checks that all three keys
 * arrived before calling the constructor. toJson writes the same three keys in a fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarSnowDepthResponse_WeatherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarSnowDepthResponse.Weather>() {
    /**
     * The index order here drives the when branches in fromJson: "date" is 0, "depth" is 1 and
     * "type" is 2, so reordering this list without the branches would store values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "depth", "type")

    /**
     * Also reads and writes the "type" field, since both are plain Strings.
     */
    private val dateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

    private val depthAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "depth")

    /**
     * The capacity 52 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 30
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RadarSnowDepthResponse.Weather").append(')')
    }
    override fun fromJson(reader: JsonReader): RadarSnowDepthResponse.Weather {
        var dateString: String? = null
        var depth: Int? = null
        var typeString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value; an
            // unknown key (-1) has both its name and its value skipped, so extra fields are
            // ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dateString = dateAdapter.fromJson(reader)

                    // An explicit JSON null fails here, which gives a different error from a key
                    // that never appears.
                    if (dateString == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }
                1 -> {
                    depth = depthAdapter.fromJson(reader)

                    if (depth == null) {
                        throw Util.unexpectedNull("depth", "depth", reader)
                    }
                }
                2 -> {
                    typeString = dateAdapter.fromJson(reader)

                    if (typeString == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, because explicit nulls
        // already threw; the checks run in date, depth, type order, and that decides which missing
        // key is reported first.
        if (dateString == null) {
            throw Util.missingProperty("date", "date", reader)
        }
        if (depth == null) {
            throw Util.missingProperty("depth", "depth", reader)
        }
        if (typeString == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return RadarSnowDepthResponse.Weather(dateString, depth,
                typeString)
    }

    /**
     * Writes date, depth and type in that order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: RadarSnowDepthResponse.Weather?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("depth")
        depthAdapter.toJson(writer, value_.depth)
        writer.name("type")
        dateAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
