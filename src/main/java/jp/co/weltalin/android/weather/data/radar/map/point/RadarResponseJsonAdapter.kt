/*
 * Converts the top-level radar JSON object to and from RadarResponse, and handles only the
 * features key. It hands the array to a Moshi adapter for List<Feature>, which converts each
 * element with the Feature adapter. Decoding therefore walks down from features to each feature
 * and then to its properties.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RadarResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("features")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi applies the Feature adapter to
     * each item rather than decoding entries as untyped maps.
     */
    private val featuresAdapter: JsonAdapter<List<RadarResponse.Feature>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RadarResponse.Feature::class.java),
        emptySet(), "features"
    )

    override fun fromJson(reader: JsonReader): RadarResponse {
        var features: List<RadarResponse.Feature>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for features throws here, while an empty array is accepted and
                    // yields an empty list.
                    features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "features",
                        "features",
                        reader
                    )
                }
                -1 -> {
                    // Any key other than features is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the features key never appears, this throws, so the returned response always carries
        // a list.
        return RadarResponse(
            features = features ?: throw Util.missingProperty("features", "features", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarResponse?) {
        // A null value cannot be written; wrap this adapter with nullSafe() to allow null output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        featuresAdapter.toJson(writer, value.features)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RadarResponse").append(')')
    }
}
