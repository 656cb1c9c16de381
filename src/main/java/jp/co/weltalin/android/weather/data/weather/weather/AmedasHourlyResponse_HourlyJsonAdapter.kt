/*
 * Converts one hourly reading between JSON and AmedasHourlyResponse.Hourly. fromJson walks the
 * object, keeps each recognized field in a nullable local, and builds the object only after the
 * reader has closed it. date and time are checked twice: once against an explicit JSON null while
 * reading, and once against absence when constructing. temperature accepts both a null and a
 * missing key.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmedasHourlyResponse_HourlyJsonAdapter(moshi: Moshi) :
    JsonAdapter<AmedasHourlyResponse.Hourly>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "time", "temperature")

    /**
     * Used for both date and time; both are non-null Strings, so one adapter serves both.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * The same String lookup as stringAdapter, but typed nullable, so a JSON null temperature is
     * kept as null.
     */
    private val temperatureAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "temperature")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): AmedasHourlyResponse.Hourly {
        reader.beginObject()
        var date: String? = null
        var time: String? = null
        var temperature: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once. For example, {"date": null} fails here before
                // any later field is read.
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                    "date", reader)
                1 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                    "time", reader)
                // No null check here: {"temperature": null} and a missing key both end with
                // temperature = null.
                2 -> temperature = temperatureAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing date or time is caught only here, after endObject. For example,
        // {"time":"10:00"} throws missingProperty for date.
        return AmedasHourlyResponse.Hourly(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            temperature = temperature
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter,
                        value_: AmedasHourlyResponse.Hourly?): Unit {
        // Rejects null; wrap with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("temperature")
        temperatureAdapter.toJson(writer, value_.temperature)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AmedasHourlyResponse.Hourly").append(')')
    }
}
