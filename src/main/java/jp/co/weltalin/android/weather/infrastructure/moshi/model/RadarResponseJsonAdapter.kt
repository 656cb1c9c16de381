/*
 * Reads and writes RadarResponse as a JSON object whose one known key, features, holds an array of
 * Feature objects. The list adapter is built once from a parameterized List<Feature> type, so each
 * element is handled by the Feature adapter that Moshi resolves. Keys other than features are
 * skipped on reading.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RadarResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadarResponse>() {
    
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("features")
    
    /**
     * Types.newParameterizedType keeps the element type, which a plain List class would lose to
     * erasure.
     */
    private val featuresAdapter: JsonAdapter<List<RadarResponse.Feature>> =
        moshi.adapter<List<RadarResponse.Feature>>(Types.newParameterizedType(List::class.java,
            RadarResponse.Feature::class.java), emptySet(), "features")
    
    /**
     * The capacity of 35 equals 21 + 13 + 1, the length of the label.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RadarResponse").append(')')
    }
    
    /**
     * An absent features key fails after the loop as a missing property, while a JSON null fails
     * at once as an unexpected null; an empty array is accepted.
     */
    override fun fromJson(reader: JsonReader): RadarResponse {
        var features: List<RadarResponse.Feature>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    features = featuresAdapter.fromJson(reader)
                    if (features == null) {
                        throw Util.unexpectedNull("features", "features", reader)
                    }
                }
            }
        }
        reader.endObject()
        return RadarResponse(
            features = features ?: throw Util.missingProperty("features", "features", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: RadarResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.endObject()
    }
}
