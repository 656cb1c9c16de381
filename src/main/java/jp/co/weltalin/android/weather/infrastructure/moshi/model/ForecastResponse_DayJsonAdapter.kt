/*
 * Maps a JSON object to ForecastResponse.Day and back, reading eleven keys by their index in
 * options and passing each value to an adapter built once per instance. Five values (date,
 * refTime, weather, temp, probPrecip) are required and non-null; the other six may be absent or
 * null. fromJson gathers values into locals while the keys arrive in any order, then builds the
 * Day in one constructor call. toJson writes all eleven keys in a fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ForecastResponse_DayJsonAdapter(moshi: Moshi) :
    JsonAdapter<ForecastResponse.Day>() {
    /**
     * The when branches in fromJson match on each name's position here, so inserting or reordering
     * a name shifts every branch after it.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "date", "refTime", "weather", "temp", "probPrecip", "probPrecipDetail", "wind", "wave",
        "sunrise", "sunset", "reliability"
    )

    /**
     * Shared by the two required String keys, date and refTime.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "date"
    )

    val weatherAdapter: JsonAdapter<ForecastResponse.Weather> = moshi.adapter(
        ForecastResponse.Weather::class.java, emptySet(), "weather"
    )

    val tempAdapter: JsonAdapter<ForecastResponse.Temp> = moshi.adapter(
        ForecastResponse.Temp::class.java, emptySet(), "temp"
    )

    /**
     * The Int primitive type is always present, so the !! cannot fail; this adapter reads only
     * probPrecip.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "probPrecip"
    )

    val precipDetailListAdapter: JsonAdapter<List<ForecastResponse.PrecipDetail>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ForecastResponse.PrecipDetail::class.java),
            emptySet(), "probPrecipDetail"
        )

    /**
     * Built for the same String class as stringAdapter; the difference is that its results are
     * stored without a null check. Wind, wave, sunrise, sunset and reliability therefore stay null
     * both when the key is absent and when its value is null.
     */
    val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "wind"
    )

    override fun fromJson(reader: JsonReader): ForecastResponse.Day {
        var date: String? = null
        var refTime: String? = null
        var weather: ForecastResponse.Weather? = null
        var temp: ForecastResponse.Temp? = null
        var probPrecip: Int? = null
        var probPrecipDetail: List<ForecastResponse.PrecipDetail>? = null
        var wind: String? = null
        var wave: String? = null
        var sunrise: String? = null
        var sunset: String? = null
        var reliability: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one; an unknown key
            // such as "uvIndex" yields -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                // A required key that is present with a null value fails here at once with
                // unexpectedNull; a key that is absent is caught only after the loop, by
                // missingProperty.
                0 -> date = stringAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("date", "date", reader)

                1 -> refTime = stringAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("refTime", "refTime", reader)

                2 -> weather = weatherAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("weather", "weather", reader)

                3 -> temp = tempAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("temp", "temp", reader)

                4 -> probPrecip = intAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("probPrecip", "probPrecip", reader)

                // No null check here: probPrecipDetail is null both when the key is absent and
                // when the JSON value is null.
                5 -> probPrecipDetail = precipDetailListAdapter.fromJson(reader)

                6 -> wind = optionalStringAdapter.fromJson(reader)

                7 -> wave = optionalStringAdapter.fromJson(reader)

                8 -> sunrise = optionalStringAdapter.fromJson(reader)

                9 -> sunset = optionalStringAdapter.fromJson(reader)

                10 -> reliability = optionalStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so an object that lacks both refTime and
        // temp reports refTime.
        return ForecastResponse.Day(
            date ?: throw missingProperty("date", "date", reader),
            refTime ?: throw missingProperty("refTime", "refTime", reader),
            weather ?: throw missingProperty("weather", "weather", reader),
            temp ?: throw missingProperty("temp", "temp", reader),
            probPrecip ?: throw missingProperty("probPrecip", "probPrecip", reader),
            probPrecipDetail, wind, wave,
            sunrise, sunset, reliability
        )
    }

    /**
     * A null value throws instead of writing a JSON null; wrapping the adapter with nullSafe()
     * handles that case.
     */
    override fun toJson(writer: JsonWriter, value: ForecastResponse.Day?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("refTime")
        stringAdapter.toJson(writer, value.refTime)
        writer.name("weather")
        weatherAdapter.toJson(writer, value.weather)
        writer.name("temp")
        tempAdapter.toJson(writer, value.temp)
        writer.name("probPrecip")
        intAdapter.toJson(writer, value.probPrecip)
        // Nullable values are passed to their adapters unchanged, so these keys are written even
        // when the value is null.
        writer.name("probPrecipDetail")
        precipDetailListAdapter.toJson(writer, value.probPrecipDetail)
        writer.name("wind")
        optionalStringAdapter.toJson(writer, value.wind)
        writer.name("wave")
        optionalStringAdapter.toJson(writer, value.wave)
        writer.name("sunrise")
        optionalStringAdapter.toJson(writer, value.sunrise)
        writer.name("sunset")
        optionalStringAdapter.toJson(writer, value.sunset)
        writer.name("reliability")
        optionalStringAdapter.toJson(writer, value.reliability)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for "ForecastResponse.Day" and 1
     * for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ForecastResponse.Day").append(')')
    }
}
