/*
 * Converts a JSON object with "coordinates" and "properties" keys to a
 * MapWindPointResponse.Feature and back. Each nested value is handed to an adapter that the Moshi
 * instance supplies at construction. fromJson accepts the keys in any order, skips keys it does
 * not know, and throws if either key is missing or null. toJson always writes both keys,
 * coordinates first.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapWindPointResponse_FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<MapWindPointResponse.Feature>() {

    /**
     * selectName returns the index of a name in this list, 0 for "coordinates" and 1 for
     * "properties", so reordering these strings means reordering the when branches in fromJson to
     * match.
     */
    private val options = JsonReader.Options.of("coordinates", "properties")

    /**
     * Looked up once per adapter instance and reused on every call; the third argument is the
     * property name Moshi uses when it reports a failed lookup.
     */
    private val coordinateAdapter: JsonAdapter<MapWindPointResponse.Feature.Coordinate> = moshi.adapter(MapWindPointResponse.Feature.Coordinate::class.java, emptySet(), "coordinates")

    private val propertiesAdapter: JsonAdapter<MapWindPointResponse.Feature.Properties> = moshi.adapter(MapWindPointResponse.Feature.Properties::class.java, emptySet(), "properties")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(MapWindPointResponse.Feature)"

    override fun fromJson(reader: JsonReader): MapWindPointResponse.Feature {
        var coordinateValue:jp.co.weltalin.android.weather.infrastructure.moshi.model.MapWindPointResponse.Feature.Coordinate? = null
        // This flag is set only after a non-null value is stored, so when the flag is true the
        // value is never null.
        var nullableCoordinateFieldIsSet: Boolean = false
        var propertiesValue:jp.co.weltalin.android.weather.infrastructure.moshi.model.MapWindPointResponse.Feature.Properties? = null
        var nullablePropertiesFieldIsSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    coordinateValue = coordinateAdapter.fromJson(reader)
                    // An explicit JSON null is an error here rather than a missing value, so
                    // {"coordinates":null} fails at this point.
                    if(coordinateValue == null) {
                        throw Util.unexpectedNull("coordinates", "coordinates", reader)
                    }
                    nullableCoordinateFieldIsSet = true
                }
                1 -> {
                    propertiesValue = propertiesAdapter.fromJson(reader)
                    if(propertiesValue == null) {
                        throw Util.unexpectedNull("properties", "properties", reader)
                    }
                    nullablePropertiesFieldIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unknown key and skipValue drops its whole value, nested
                    // objects included, so the reader stays aligned. For example,
                    // {"id":1,"coordinates":{...}} skips "id" and 1.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result:jp.co.weltalin.android.weather.infrastructure.moshi.model.MapWindPointResponse.Feature
        // Both keys are required: an absent key leaves its flag false, so the elvis branch throws
        // missingProperty. For example, {"properties":{...}} fails on "coordinates".
        result = MapWindPointResponse.Feature(
            coordinates = nullableCoordinateFieldIsSet.takeIf { it }?.let {
                coordinateValue
            } ?: throw Util.missingProperty("coordinates", "coordinates", reader),
            properties = nullablePropertiesFieldIsSet.takeIf { it }?.let {
                propertiesValue
            } ?: throw Util.missingProperty("properties", "properties", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MapWindPointResponse.Feature?) {
        // This adapter rejects null values itself; a nullSafe() wrapper is what handles null
        // before this method is called.
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        coordinateAdapter.toJson(writer, value_.coordinates)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
