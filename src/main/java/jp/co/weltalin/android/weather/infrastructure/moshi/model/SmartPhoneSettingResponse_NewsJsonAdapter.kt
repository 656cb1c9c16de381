/*
 * Converts SmartPhoneSettingResponse.News to and from JSON with Moshi, using one nullable field,
 * showPopup. fromJson matches names against a prebuilt option list and skips names it does not
 * know. toJson writes showPopup and throws on a null News unless the adapter is wrapped with
 * nullSafe.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SmartPhoneSettingResponse_NewsJsonAdapter(moshi: Moshi) : JsonAdapter<SmartPhoneSettingResponse.News>() {
    private val options: JsonReader.Options = JsonReader.Options.of("showPopup")
    /**
     * The boxed Boolean type lets a JSON null become a null field instead of causing a failure.
     */
    private val showPopupAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(), "showPopup")
    public override fun fromJson(reader: JsonReader): SmartPhoneSettingResponse.News? {
        var showPopup: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key is absent, showPopup stays null; if the key appears twice, the last
                // value wins.
                0 -> showPopup = showPopupAdapter.fromJson(reader)
                -1 -> {
                    // The name and its whole value are both skipped, so extra fields from the
                    // server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SmartPhoneSettingResponse.News(
                showPopup = showPopup
                )
    }

    public override fun toJson(writer: JsonWriter, value_: SmartPhoneSettingResponse.News?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showPopup")
        showPopupAdapter.toJson(writer, value_.showPopup)
        writer.endObject()
    }

    public override fun toString(): String = buildString(60) { append("GeneratedJsonAdapter(").append("SmartPhoneSettingResponse.News").append(')') }
}
