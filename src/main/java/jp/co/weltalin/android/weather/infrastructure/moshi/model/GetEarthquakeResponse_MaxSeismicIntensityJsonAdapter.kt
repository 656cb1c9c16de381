/*
 * Converts the MaxSeismicIntensity object to and from JSON, reading only its Value key as a string
 * through Moshi's String adapter. Keys other than Value are skipped along with their values, so
 * extra fields in the payload are tolerated.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetEarthquakeResponse_MaxSeismicIntensityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEarthquakeResponse.MaxSeismicIntensity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "value")

    override fun toString(): String = buildString(63) { append("GeneratedJsonAdapter(GetEarthquakeResponse.MaxSeismicIntensity)") }

    override fun fromJson(reader: JsonReader): GetEarthquakeResponse.MaxSeismicIntensity {
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails immediately, while a repeated Value key replaces the
                    // earlier one.
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "Value", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A Value key that never appeared is reported as a missing property. For example,
        // {"Other":1} skips Other, leaves value_ null and throws here.
        return GetEarthquakeResponse.MaxSeismicIntensity(
            value = value_ ?: throw Util.missingProperty("value__", "Value", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
        value_: GetEarthquakeResponse.MaxSeismicIntensity?) {
        // toJson refuses null input; a caller that wants to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
