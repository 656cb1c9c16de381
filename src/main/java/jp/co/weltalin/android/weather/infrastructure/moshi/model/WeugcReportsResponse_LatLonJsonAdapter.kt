/*
 * Converts a LatLon between a JSON object and the model, requiring both "lat" and "lon" as
 * numbers. fromJson collects each value by its index in options, in whatever order the keys
 * arrive, and skips unknown keys. It builds the object only after endObject, so both keys must
 * have appeared by then. toJson writes lat first, then lon.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeugcReportsResponse_LatLonJsonAdapter(moshi: Moshi) :
    JsonAdapter<WeugcReportsResponse.LatLon>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

    /**
     * One Double adapter serves both coordinates because they share a type.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): WeugcReportsResponse.LatLon {
        var lat: Double? = null
        var lon: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "lat" and 1 is "lon", matching their order in options. Reordering options
            // without swapping these branches would put each value in the wrong field.
            when (reader.selectName(options)) {
                0 -> lat =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lat",
                        "lat",
                        reader
                    )

                1 -> lon =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lon",
                        "lon",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and throws here. For example, {"lat":
        // 35.6} fails on lon.
        return WeugcReportsResponse.LatLon(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: WeugcReportsResponse.LatLon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value.lon)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("WeugcReportsResponse.LatLon").append(')')
    }
}
