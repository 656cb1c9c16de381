/*
 * Reads and writes the top-level snow depth response, whose only required content is the
 * "features" array. Each array element goes to the Feature adapter, which passes "properties" down
 * to the Properties and Summary adapters. One call here therefore parses the whole tree, and a
 * failure anywhere inside it surfaces from this call.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RadarSnowDepthResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarSnowDepthResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("features")

    private val featuresAdapter: JsonAdapter<List<RadarSnowDepthResponse.Feature>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RadarSnowDepthResponse.Feature::class.java), emptySet(), "features")

    override fun fromJson(reader: JsonReader): RadarSnowDepthResponse {
        var features: List<RadarSnowDepthResponse.Feature>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "features": null value fails immediately, while an empty array [] is accepted
                // and yields an empty list.
                0 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features", "features", reader)
                -1 -> {
                    // Other top-level keys, such as "type", are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RadarSnowDepthResponse(
            features = features ?: throw Util.missingProperty("features", "features", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarSnowDepthResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("features"); featuresAdapter.toJson(writer, value.features)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RadarSnowDepthResponse").append(')')
    }
}
