/*
 * Converts one address element between JSON and its data class. Fields may arrive in any order and
 * are read into local nullable slots, and the required ones are checked only after the object is
 * closed. Name and Kana go through a non-null string adapter, and Level and Code through a
 * nullable one; both adapters are obtained from Moshi at construction. toJson writes all four keys
 * in a fixed order.
 */
package jp.co.weltalin.android.weather.data.geocoder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReverseGeocoderResponse_AddressElementJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReverseGeocoderResponse.AddressElement>() {
    /**
     * The when branches below rely on this index order: 0 is Name, 1 Kana, 2 Level and 3 Code.
     * Reordering one without the other sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Kana", "Level", "Code")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "level")

    override fun fromJson(reader: JsonReader): ReverseGeocoderResponse.AddressElement {
        var name: String? = null
        var kana: String? = null
        var level: String? = null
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
                    // An explicit null for Name fails at once through unexpectedNull. This is a
                    // different error from the key being absent, which is caught after endObject.
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "Name", reader)
                }
                1 -> {
                    kana = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("kana", "Kana", reader)
                }
                2 -> {
                    // Level and Code accept both absence and explicit null, either way leaving the
                    // local null.
                    level = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    code = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The check runs only after the whole object is read, because keys may come in any order.
        // For example, an object holding only Kana reaches this point with name still null and
        // throws missingProperty.
        if (name == null) {
            throw Util.missingProperty("name", "Name", reader)
        }
        if (kana == null) {
            throw Util.missingProperty("kana", "Kana", reader)
        }
        return ReverseGeocoderResponse.AddressElement(name, kana, level, code)
    }

    override fun toJson(writer: JsonWriter, value_: ReverseGeocoderResponse.AddressElement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Kana")
        stringAdapter.toJson(writer, value_.kana)
        writer.name("Level")
        // A null Level or Code is passed to the writer as a null value. Whether the key is then
        // emitted depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.level)
        writer.name("Code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * The capacity of 60 matches the built text: 21 prefix characters, 38 for the dotted type name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ReverseGeocoderResponse.AddressElement").append(')')
    }
}
