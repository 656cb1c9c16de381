/*
 * Converts the country object, whose only recognised key is Code, using a non-null string adapter
 * taken from Moshi at construction. fromJson skips unknown keys and rejects a null Code
 * immediately. It rejects an absent Code after the object closes, so any Country it returns has a
 * code. toJson writes exactly that one key.
 */
package jp.co.weltalin.android.weather.data.geocoder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReverseGeocoderResponse_CountryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReverseGeocoderResponse.Country>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Code")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ReverseGeocoderResponse.Country {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If Code repeats, each occurrence is read and validated, and the last one is
                    // kept.
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "Code", reader)
                }
            }
        }
        reader.endObject()
        // An object with no Code key, such as {}, leaves code null here and throws missingProperty
        // instead of building a Country.
        if (code == null) {
            throw Util.missingProperty("code", "Code", reader)
        }
        return ReverseGeocoderResponse.Country(code)
    }

    override fun toJson(writer: JsonWriter, value_: ReverseGeocoderResponse.Country?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * The capacity of 53 equals 21 prefix characters, 31 for the dotted type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ReverseGeocoderResponse.Country").append(')')
    }
}
