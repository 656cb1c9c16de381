/*
 * Reads and writes MaxSeismicIntensity, which pairs a required Value string with a required nested
 * Point object. The content of Point is handed to the adapter Moshi supplies for that class, so
 * this adapter only checks that the Point key is present and not null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEarthquakeDetailResponse_MaxSeismicIntensityJsonAdapter(moshi: Moshi) : JsonAdapter<GetEarthquakeDetailResponse.MaxSeismicIntensity>() {
    /**
     * Index 0 is Value and index 1 is Point; selectName returns -1 for any other key, which is
     * then skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Value", "Point")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")
    private val pointAdapter: JsonAdapter<GetEarthquakeDetailResponse.Point> =
        moshi.adapter(GetEarthquakeDetailResponse.Point::class.java, emptySet(), "point")

    override fun fromJson(reader: JsonReader): GetEarthquakeDetailResponse.MaxSeismicIntensity? {
        reader.beginObject()
        var value: String? = null
        var point: GetEarthquakeDetailResponse.Point? = null
        // For example {"Value":"3","Point":{...},"Extra":1} reads Value and Point and skips Extra,
        // leaving both locals set.
        while (reader.hasNext()) {
            val selectedName = reader.selectName(options)
            when (selectedName) {
                0 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "Value", reader)
                // A JSON null under Point throws unexpectedNull here rather than being stored.
                1 -> point = pointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "Point", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, missingProperty is thrown, with value checked before
        // point.
        return GetEarthquakeDetailResponse.MaxSeismicIntensity(
            value = value ?: throw Util.missingProperty("value__", "Value", reader),
            point = point ?: throw Util.missingProperty("point", "Point", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetEarthquakeDetailResponse.MaxSeismicIntensity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes Value before Point; since the class holds no nullable properties, both keys
        // always carry values.
        writer.beginObject()
        writer.name("Value")
        stringAdapter.toJson(writer, value.value)
        writer.name("Point")
        pointAdapter.toJson(writer, value.point)
        writer.endObject()
    }

    /**
     * ```
     * GeneratedJsonAdapter(GetEarthquakeDetailResponse.MaxSeismicIntensity)
     * ```
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetEarthquakeDetailResponse.MaxSeismicIntensity)"
}
