/*
 * Decodes and encodes a single element of the radar features array, keeping only its properties
 * key. The adapter for the features list sends each element through here. This adapter in turn
 * hands the properties object to the Properties adapter obtained from Moshi, so it never reads the
 * properties fields itself.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarResponse_FeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarResponse.Feature>() {
    private val options: JsonReader.Options = JsonReader.Options.of("properties")
    private val propertiesAdapter: JsonAdapter<RadarResponse.Feature.Properties> =
        moshi.adapter(
            RadarResponse.Feature.Properties::class.java, emptySet(),
            "properties"
        )

    override fun fromJson(reader: JsonReader): RadarResponse.Feature {
        var properties: RadarResponse.Feature.Properties? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for properties throws at once, while a missing properties key is
                    // caught only after endObject.
                    properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "properties",
                        "properties",
                        reader
                    )
                }
                -1 -> {
                    // Every other key of the feature is dropped with its value, so those keys are
                    // lost when a feature is decoded and then encoded again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RadarResponse.Feature(
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
        )
    }

    /**
     * Writes only properties, which is all that fromJson keeps. A null feature throws unless the
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RadarResponse.Feature?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RadarResponse.Feature").append(')')
    }
}
