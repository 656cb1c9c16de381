/*
 * Reads and writes the settings object with its single optional showAndroidReview boolean. Reading
 * ignores every other key and does not fail on a missing or null flag, and writing emits the key
 * with its value.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SmartPhoneSettingResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SmartPhoneSettingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("showAndroidReview")
    /**
     * javaObjectType asks for the boxed Boolean so the adapter can return null, which the
     * primitive type cannot hold.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showAndroidReview")

    override fun fromJson(reader: JsonReader): SmartPhoneSettingResponse {
        var showAndroidReview: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When the key is repeated, the last value read wins, and that value may be null.
                0 -> showAndroidReview = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SmartPhoneSettingResponse(showAndroidReview)
    }

    override fun toJson(writer: JsonWriter, value_: SmartPhoneSettingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showAndroidReview")
        booleanAdapter.toJson(writer, value_.showAndroidReview)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 matches the string's length: 21 + 25 + 1.
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("SmartPhoneSettingResponse")
            append(')')
        }
    }
}
