/*
 * Reads and writes the top-level response object with Moshi's streaming reader and writer. It
 * matches only the Feature key and hands the list inside it to a List adapter taken from the Moshi
 * instance at construction. That list adapter uses whichever adapter Moshi holds for Feature for
 * each element.
 */
package jp.co.weltalin.android.weather.data.geocoder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReverseGeocoderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReverseGeocoderResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Feature")
    private val featureAdapter: JsonAdapter<List<ReverseGeocoderResponse.Feature>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReverseGeocoderResponse.Feature::class.java),
            emptySet(),
            "feature"
        )

    override fun fromJson(reader: JsonReader): ReverseGeocoderResponse {
        var feature: List<ReverseGeocoderResponse.Feature>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index within options, or -1 when the key is not listed.
            // If Feature appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    feature = featureAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing Feature key and an explicit null both leave feature null, so an empty object
        // {} decodes to a response with a null list rather than failing.
        return ReverseGeocoderResponse(feature = feature)
    }

    override fun toJson(writer: JsonWriter, value_: ReverseGeocoderResponse?) {
        if (value_ == null) {
            // A null top-level value is refused here, so callers that need to write null must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Feature")
        featureAdapter.toJson(writer, value_.feature)
        writer.endObject()
    }

    /**
     * The capacity of 45 equals the length of the finished text: 21 characters for the prefix, 23
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ReverseGeocoderResponse").append(')')
    }
}
