/*
 * Converts a property object that holds a required Country and an optional AddressElement list.
 * Each part is delegated to an adapter fetched from Moshi at construction: a Country adapter, and
 * a List adapter whose elements go through Moshi's AddressElement adapter. fromJson collects both
 * into locals while skipping other keys, then enforces Country after endObject. toJson writes
 * Country first and AddressElement second.
 */
package jp.co.weltalin.android.weather.data.geocoder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReverseGeocoderResponse_PropertyJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReverseGeocoderResponse.Property>() {
    /**
     * Index 0 maps to Country and index 1 to AddressElement in the when below, so this order must
     * stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Country", "AddressElement")
    private val countryAdapter: JsonAdapter<ReverseGeocoderResponse.Country> =
        moshi.adapter(ReverseGeocoderResponse.Country::class.java, emptySet(), "country")
    private val addressElementAdapter: JsonAdapter<List<ReverseGeocoderResponse.AddressElement>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReverseGeocoderResponse.AddressElement::class.java),
            emptySet(),
            "addressElement"
        )

    override fun fromJson(reader: JsonReader): ReverseGeocoderResponse.Property {
        var country: ReverseGeocoderResponse.Country? = null
        var addressElement: List<ReverseGeocoderResponse.AddressElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    country = countryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("country", "Country", reader)
                }
                1 -> {
                    // There is no null check here. An absent key, an explicit null and an empty
                    // array are all accepted; the first two give null and the last gives an empty
                    // list.
                    addressElement = addressElementAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so Country may appear after AddressElement in the input. An
        // object containing only AddressElement fails here.
        if (country == null) {
            throw Util.missingProperty("country", "Country", reader)
        }
        return ReverseGeocoderResponse.Property(country, addressElement)
    }

    override fun toJson(writer: JsonWriter, value_: ReverseGeocoderResponse.Property?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Country")
        countryAdapter.toJson(writer, value_.country)
        writer.name("AddressElement")
        // A null list goes to the list adapter as a null value. Whether the AddressElement key
        // then appears depends on the writer's serializeNulls setting.
        addressElementAdapter.toJson(writer, value_.addressElement)
        writer.endObject()
    }

    /**
     * The capacity of 54 equals 21 prefix characters, 32 for the dotted type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ReverseGeocoderResponse.Property").append(')')
    }
}
