/*
 * Converts a single feature object, keeping only its "properties" object and handing it to the
 * Properties adapter. Any other keys a feature carries, for example geometry, are skipped. They
 * are therefore lost when the value is written back, because toJson emits only "properties".
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarSnowDepthResponse_FeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarSnowDepthResponse.Feature>() {
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val propertiesAdapter: JsonAdapter<RadarSnowDepthResponse.Properties> =
        moshi.adapter(RadarSnowDepthResponse.Properties::class.java, emptySet(), "properties")

    override fun fromJson(reader: JsonReader): RadarSnowDepthResponse.Feature {
        var properties: RadarSnowDepthResponse.Properties? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "properties" value throws here, and a missing one throws after endObject,
                // so every Feature built this way holds its properties.
                0 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RadarSnowDepthResponse.Feature(
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarSnowDepthResponse.Feature?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The nested adapter writes summary and weatherList under this key, in its own order.
        writer.name("properties"); propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RadarSnowDepthResponse.Feature").append(')')
    }
}
