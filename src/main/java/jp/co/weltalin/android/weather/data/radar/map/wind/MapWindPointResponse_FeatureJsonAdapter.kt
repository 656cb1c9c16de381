/*
 * Reads and writes a single feature object by passing its two members to the coordinate and
 * properties adapters obtained from the shared Moshi instance. While reading, each key is matched
 * against the options table and its value is held in a nullable local until endObject. The Feature
 * is built only after that, so both keys may appear in either order. A missing key or a JSON null
 * for either one raises an exception, so no partial Feature is returned.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("unused")
internal class MapWindPointResponse_FeatureJsonAdapter(moshi: Moshi) :
    JsonAdapter<MapWindPointResponse.Feature>() {
    /**
     * The order given here fixes the indexes tested below: coordinates is 0 and properties is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coordinates", "properties")

    private val coordinatesAdapter: JsonAdapter<MapWindPointResponse.Feature.Coordinate> =
        moshi.adapter(MapWindPointResponse.Feature.Coordinate::class.java, emptySet(), "coordinates")

    private val propertiesAdapter: JsonAdapter<MapWindPointResponse.Feature.Properties> =
        moshi.adapter(MapWindPointResponse.Feature.Properties::class.java, emptySet(), "properties")

    override fun fromJson(reader: JsonReader): MapWindPointResponse.Feature {
        var coordinates: MapWindPointResponse.Feature.Coordinate? = null
        var properties: MapWindPointResponse.Feature.Properties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "coordinates", "coordinates", reader)
                1 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "properties", "properties", reader)
                -1 -> {
                    // An unknown key's name and value are skipped together, so the reader is
                    // positioned on the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("USELESS_CAST")
        return MapWindPointResponse.Feature(
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
                reader),
            properties = properties ?: throw Util.missingProperty("properties", "properties",
                reader)
        ) as MapWindPointResponse.Feature
    }

    /**
     * Writes coordinates before properties; a null value is rejected unless the adapter is wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MapWindPointResponse.Feature?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    /**
     * The capacity 50 equals 21 + 28 + 1, the lengths of the prefix, the class name and the
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("MapWindPointResponse.Feature").append(')')
    }
}
