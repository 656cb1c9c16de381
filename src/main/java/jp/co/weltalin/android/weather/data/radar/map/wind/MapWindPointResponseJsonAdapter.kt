/*
 * Converts the top-level response object to and from JSON and hands the features array to a list
 * adapter that Moshi builds for List<Feature>, which uses the Feature adapter for each element.
 * Reading accepts keys in any order and skips unknown keys. It fails unless features is present
 * and non-null. Writing emits only the features key.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("unused")
internal class MapWindPointResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MapWindPointResponse>() {
    /**
     * Index 0 is what selectName returns for features; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("features")

    private val featuresAdapter: JsonAdapter<List<MapWindPointResponse.Feature>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MapWindPointResponse.Feature::class.java), emptySet(), "features")

    override fun fromJson(reader: JsonReader): MapWindPointResponse {
        var features: List<MapWindPointResponse.Feature>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated features key overwrites the earlier list, while an explicit JSON null
                // throws instead of being kept.
                0 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "features", "features", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("USELESS_CAST")
        return MapWindPointResponse(
            features = features ?: throw Util.missingProperty("features", "features", reader)
        ) as MapWindPointResponse
    }

    override fun toJson(writer: JsonWriter, value: MapWindPointResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        featuresAdapter.toJson(writer, value.features)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the result: 21 for the prefix, 20 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MapWindPointResponse").append(')')
    }
}
