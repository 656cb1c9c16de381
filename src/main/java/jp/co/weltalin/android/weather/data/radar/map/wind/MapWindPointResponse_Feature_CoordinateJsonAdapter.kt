/*
 * Maps a latitude/longitude object to a Coordinate and back. One double adapter serves both
 * fields, so every number is read and written through the same instance. Parsed values wait in
 * nullable locals until the object closes. This lets the keys arrive in either order and makes
 * objects missing either one fail. Writing always emits latitude first, then longitude.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("unused")
internal class MapWindPointResponse_Feature_CoordinateJsonAdapter(moshi: Moshi) :
    JsonAdapter<MapWindPointResponse.Feature.Coordinate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    /**
     * The "latitude" argument is only the name passed to Moshi for this lookup; the same adapter
     * is reused for longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): MapWindPointResponse.Feature.Coordinate {
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the last value read wins, because each branch simply reassigns
                // the local.
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "longitude", "longitude", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("USELESS_CAST")
        return MapWindPointResponse.Feature.Coordinate(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        ) as MapWindPointResponse.Feature.Coordinate
    }

    override fun toJson(writer: JsonWriter, value: MapWindPointResponse.Feature.Coordinate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    /**
     * 61 is 21 for the prefix, plus 39 for the qualified name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("MapWindPointResponse.Feature.Coordinate")
                .append(')')
    }
}
