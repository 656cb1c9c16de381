/*
 * Reads and writes MapWindInfoResponse for Moshi, where features is the only key. fromJson scans
 * the object and hands the features value to a list adapter built from Moshi for List<Feature>. It
 * skips any other key and constructs the response once the object closes. toJson writes the single
 * key back.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MapWindInfoResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MapWindInfoResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("features")

    /**
     * Types.newParameterizedType keeps the Feature element type, so Moshi supplies a list adapter
     * that decodes each element as a Feature rather than a raw map.
     */
    private val featuresAdapter: JsonAdapter<List<MapWindInfoResponse.Feature>> =
            moshi.adapter(Types.newParameterizedType(
                    List::class.java, MapWindInfoResponse.Feature::class.java),
                    emptySet(), "features")

    override fun fromJson(reader: JsonReader): MapWindInfoResponse {
        reader.beginObject()

        var features: List<MapWindInfoResponse.Feature>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> features = featuresAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("features", "features", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An empty features array is accepted and yields an empty list; only an absent key reaches
        // missingProperty.
        return MapWindInfoResponse(
                features = features ?: throw Util.missingProperty("features", "features", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MapWindInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("features")
        featuresAdapter.toJson(writer, value.features)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder("GeneratedJsonAdapter(MapWindInfoResponse)")
        return sb.toString()
    }

}
