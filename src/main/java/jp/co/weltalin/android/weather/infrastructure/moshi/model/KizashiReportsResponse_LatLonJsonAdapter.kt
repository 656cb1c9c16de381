/*
 * Converts the lat and lon values of a report between JSON and KizashiReportsResponse.LatLon,
 * where both values are optional.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KizashiReportsResponse_LatLonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KizashiReportsResponse.LatLon>() {
    /**
     * Uses the boxed Double type so a JSON null reads as null instead of failing; the same adapter
     * serves both lat and lon.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

    override fun fromJson(reader: JsonReader): KizashiReportsResponse.LatLon {

        var lat: Double? = null
        var lon: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unlike the other adapters, a null or missing lat or lon is kept as null and never
            // throws, and unknown keys are skipped.
            when (reader.selectName(options)) {
                0 -> lat = nullableDoubleAdapter.fromJson(reader)
                1 -> lon = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KizashiReportsResponse.LatLon(lat, lon)
    }

    override fun toJson(writer: JsonWriter, value_: KizashiReportsResponse.LatLon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        nullableDoubleAdapter.toJson(writer, value_.lon)
        writer.endObject()
    }

    /**
     * 51 is the exact length: 21 for the prefix, 29 for KizashiReportsResponse.LatLon and 1 for
     * the closing paren.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("KizashiReportsResponse.LatLon").append(')')
    }
}
