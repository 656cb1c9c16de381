/*
 * Converts a JSON object with numeric "latitude" and "longitude" keys to a
 * MapWindPointResponse.Feature.Coordinate and back. fromJson reads the two keys in any order into
 * local values, skips unknown keys, and requires both keys. toJson writes latitude first, then
 * longitude.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapWindPointResponse_Feature_CoordinateJsonAdapter(moshi: Moshi) : JsonAdapter<MapWindPointResponse.Feature.Coordinate>() {

    /**
     * Index 0 is "latitude" and index 1 is "longitude"; these must match the branches in fromJson.
     */
    private val options = JsonReader.Options.of("latitude", "longitude")

    /**
     * One adapter for the primitive double type serves both coordinates; the "latitude" argument
     * only names the property if the lookup fails.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latitude")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(MapWindPointResponse.Feature.Coordinate)"

    override fun fromJson(reader: JsonReader): MapWindPointResponse.Feature.Coordinate {
        var latitudeValue:kotlin.Double? = null
        var latitudeFieldIsSet: Boolean = false
        var longitudeValue:kotlin.Double? = null
        var longitudeFieldIsSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // This branch also handles a repeated "latitude" key, and the last value read
                    // wins.
                    latitudeValue = doubleAdapter.fromJson(reader)
                    if(latitudeValue == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                    }
                    latitudeFieldIsSet = true
                }
                1 -> {
                    longitudeValue = doubleAdapter.fromJson(reader)
                    if(longitudeValue == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                    }
                    longitudeFieldIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are dropped, so a payload such as
                    // {"latitude":35.0,"longitude":139.0,"alt":5} still decodes.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result:MapWindPointResponse.Feature.Coordinate
        // A payload with only "latitude" reaches this point with longitudeFieldIsSet false and
        // throws missingProperty for "longitude".
        result = MapWindPointResponse.Feature.Coordinate(
            latitude = latitudeFieldIsSet.takeIf { it }?.let {
                // The !! cannot fail because the flag becomes true only after the null check in
                // the read loop.
                latitudeValue!!
            } ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitudeFieldIsSet.takeIf { it }?.let {
                longitudeValue!!
            } ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MapWindPointResponse.Feature.Coordinate?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
