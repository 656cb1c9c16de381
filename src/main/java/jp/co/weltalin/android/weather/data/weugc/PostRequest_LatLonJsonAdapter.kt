/*
 * Reads and writes PostRequest.LatLon as a JSON object with numeric "lat" and "lon" members, using
 * Moshi's streaming reader and writer. fromJson walks the object once, matches each name against a
 * fixed options table and hands every value to one shared Double adapter. It builds the result
 * only after the closing brace, when both values are known. toJson writes both members in a fixed
 * order.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostRequest_LatLonJsonAdapter(moshi: Moshi) : JsonAdapter<PostRequest.LatLon?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

    /**
     * The primitive double type is requested, and this one adapter serves both coordinates.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType ?: Double::class.java,
        emptySet(), "lat"
    )

    override fun fromJson(reader: JsonReader): PostRequest.LatLon {
        var lat: Double? = null
        var lon: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lat", "lat", reader
                )
                1 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lon", "lon", reader
                )
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to reach the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"lat": 35.6} with no "lon" throws missingProperty for lon here, while
        // {"lon": null} has already failed above with unexpectedNull.
        return PostRequest.LatLon(
            lat = lat ?: throw Util.missingProperty(
                "lat", "lat", reader
            ),
            lon = lon ?: throw Util.missingProperty(
                "lon", "lon", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PostRequest.LatLon?) {
        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value.lon)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PostRequest.LatLon").append(')')
    }
}
