/*
 * Converts SmartPhoneSettingResponse.WeatherFeedback to and from JSON with Moshi, using three
 * nullable fields: show, startHour and endHour. fromJson picks the target field by the index of
 * the name in the options list, leaves absent keys null and skips unknown ones. toJson writes the
 * three fields in a fixed order and throws on a null object.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SmartPhoneSettingResponse_WeatherFeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<SmartPhoneSettingResponse.WeatherFeedback>() {
    /**
     * The order here fixes the indices used below: show is 0, startHour is 1 and endHour is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show", "startHour", "endHour")
    private val showAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(), "show")
    /**
     * This one nullable Int adapter handles both hour fields.
     */
    private val startHourAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "startHour")
    public override fun fromJson(reader: JsonReader): SmartPhoneSettingResponse.WeatherFeedback? {
        var show: Boolean? = null
        var startHour: Int? = null
        var endHour: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> show = showAdapter.fromJson(reader)
                // The hours are not range-checked, so any Int or null is accepted.
                1 -> startHour = startHourAdapter.fromJson(reader)
                // Index 2 uses the same Int adapter, so {"endHour": 21} sets endHour to 21 and
                // leaves startHour null.
                2 -> endHour = startHourAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SmartPhoneSettingResponse.WeatherFeedback(
                show = show,
                startHour = startHour,
                endHour = endHour
                )
    }

    public override fun toJson(writer: JsonWriter, value_: SmartPhoneSettingResponse.WeatherFeedback?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        showAdapter.toJson(writer, value_.show)
        writer.name("startHour")
        startHourAdapter.toJson(writer, value_.startHour)
        writer.name("endHour")
        startHourAdapter.toJson(writer, value_.endHour)
        writer.endObject()
    }

    /**
     * The 62 is only the starting capacity of the buffer that builds the label.
     */
    public override fun toString(): String = buildString(62) { append("GeneratedJsonAdapter(").append("SmartPhoneSettingResponse.WeatherFeedback").append(')') }
}
