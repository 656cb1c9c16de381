/*
 * Converts SmartPhoneSettingResponse.Radar to and from a JSON object with one optional "wind" key,
 * read and written through Moshi's boxed Boolean adapter. Unknown keys are skipped, and a missing
 * key simply leaves the field null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class SmartPhoneSettingResponse_RadarJsonAdapter(moshi: Moshi) : JsonAdapter<SmartPhoneSettingResponse.Radar>() {

    private val options: JsonReader.Options = JsonReader.Options.of("wind")
    /**
     * javaObjectType requests java.lang.Boolean rather than the primitive, so the adapter can
     * carry null to match the nullable field.
     */
    private val windAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "wind"
    )

    override fun fromJson(reader: JsonReader): SmartPhoneSettingResponse.Radar {
        var wind: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so both a JSON null and an absent key give wind =
                // null. A repeated key keeps the last value.
                0 -> wind = windAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SmartPhoneSettingResponse.Radar(
            wind = wind,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SmartPhoneSettingResponse.Radar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wind")
        // The name is always written. Whether a null value is actually emitted depends on the
        // writer's serializeNulls setting.
        windAdapter.toJson(writer, value_.wind)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SmartPhoneSettingResponse.Radar)"
}
