/*
 * Reads and writes RadarResponse.Feature, an object with the single required key properties. Its
 * value is passed to the Properties adapter, which is obtained from Moshi at construction. Unknown
 * keys are skipped when reading, and writing emits only properties.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarResponse_FeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarResponse.Feature>() {
    
    /**
     * properties is index 0, the only branch besides -1 for unknown names.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("properties")
    
    private val propertiesAdapter: JsonAdapter<RadarResponse.Feature.Properties> =
        moshi.adapter<RadarResponse.Feature.Properties>(RadarResponse.Feature.Properties::class.java,
        emptySet(), "properties")
    
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RadarResponse.Feature").append(')')
    }
    
    override fun fromJson(reader: JsonReader): RadarResponse.Feature {
        var properties: RadarResponse.Feature.Properties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue so the reader moves past the key and
                    // then its whole value, nested objects included.
                    reader.skipValue()
                }
                0 -> {
                    properties = propertiesAdapter.fromJson(reader)
                    if (properties == null) {
                        throw Util.unexpectedNull("properties", "properties", reader)
                    }
                }
            }
        }
        // endObject consumes the closing brace before the required check, so an error for a
        // missing properties key is raised only after the whole object has been read.
        reader.endObject()
        return RadarResponse.Feature(
            properties = properties ?: throw Util.missingProperty("properties", "properties",
                    reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: RadarResponse.Feature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
