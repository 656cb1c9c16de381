/*
 * Converts GetTyphoonResponse.Coordinates to and from a JSON object with required keys Lat and
 * Lon, both kept as strings rather than numbers. One String adapter serves both keys. fromJson
 * fills two nullable locals and skips other names, then after the closing brace throws
 * missingProperty for whichever of Lat, then Lon, is absent. toJson writes Lat before Lon.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTyphoonResponse_CoordinatesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTyphoonResponse.Coordinates>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Lat", "Lon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lat")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GetTyphoonResponse.Coordinates {
        var lat: String? = null
        var lon: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If Lat is given as a JSON number, Moshi's String adapter reads it through
                    // nextString, which returns the number's text, so 35.6 becomes "35.6".
                    lat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "Lat", reader)
                }
                1 -> {
                    lon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "Lon", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetTyphoonResponse.Coordinates(
            lat = lat ?: throw Util.missingProperty("lat", "Lat", reader),
            lon = lon ?: throw Util.missingProperty("lon", "Lon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetTyphoonResponse.Coordinates?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Lat")
        stringAdapter.toJson(writer, value.lat)
        writer.name("Lon")
        stringAdapter.toJson(writer, value.lon)
        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GetTyphoonResponse.Coordinates").append(')')
    }
}
