/*
 * Reads and writes the top-level wind info object, whose only known key is "features". The list is
 * decoded by a Moshi list adapter built for Feature elements, which uses the Feature adapter for
 * each element. Unknown keys are skipped, and a missing or null "features" key is an error rather
 * than an empty list.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapWindInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapWindInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("features")

    /**
     * Types.newParameterizedType builds the List<Feature> type at runtime, because a plain class
     * literal would lose the element type.
     */
    private val featuresAdapter: JsonAdapter<List<MapWindInfoResponse.Feature>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MapWindInfoResponse.Feature::class.java), emptySet(), "features")

    /**
     * 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MapWindInfoResponse").append(')')
    }
    override fun fromJson(reader: JsonReader): MapWindInfoResponse {
        var features: List<MapWindInfoResponse.Feature>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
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
        // An empty JSON array passes; only an absent key reaches this throw.
        if (features == null) {
            throw Util.missingProperty("features", "features", reader)
        }
        return MapWindInfoResponse(features)
    }

    /**
     * A null value throws instead of being written as JSON null, so a caller with a nullable value
     * must wrap the adapter.
     */
    override fun toJson(writer: JsonWriter, value_: MapWindInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.endObject()
    }
}
