/*
 * Converts a feature object, which wraps exactly one required Property. The inner object is
 * delegated to the Property adapter that Moshi supplies at construction. Reading skips
 * unrecognised keys and throws through Util when Property is null or absent. Writing emits the
 * single Property key and hands the value to the same delegate, so both directions share the
 * Property adapter's rules.
 */
package jp.co.weltalin.android.weather.data.geocoder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReverseGeocoderResponse_FeatureJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReverseGeocoderResponse.Feature>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Property")
    private val propertyAdapter: JsonAdapter<ReverseGeocoderResponse.Property> =
        moshi.adapter(ReverseGeocoderResponse.Property::class.java, emptySet(), "property")

    override fun fromJson(reader: JsonReader): ReverseGeocoderResponse.Feature {
        var property: ReverseGeocoderResponse.Property? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null under Property fails here at once. Any error raised inside
                    // the Property adapter, such as a missing Country, propagates out of this call
                    // unchanged.
                    property = propertyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("property_", "Property", reader)
                }
            }
        }
        reader.endObject()
        // For example, an input of {} leaves property null after endObject, so missingProperty is
        // thrown instead of building a Feature.
        if (property == null) {
            throw Util.missingProperty("property_", "Property", reader)
        }
        return ReverseGeocoderResponse.Feature(property)
    }

    override fun toJson(writer: JsonWriter, value_: ReverseGeocoderResponse.Feature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Property")
        propertyAdapter.toJson(writer, value_.property)
        writer.endObject()
    }

    /**
     * The capacity of 53 equals 21 prefix characters, 31 for the dotted type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ReverseGeocoderResponse.Feature").append(')')
    }
}
