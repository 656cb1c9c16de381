package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEarthquakeDetailResponse_CoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<GetEarthquakeDetailResponse.Coordinates>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Lat", "Lon")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): GetEarthquakeDetailResponse.Coordinates? {
        reader.beginObject()
        var lat: String? = null
        var lon: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "Lat", reader)
                1 -> lon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "Lon", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetEarthquakeDetailResponse.Coordinates(
            lat = lat ?: throw Util.missingProperty("lat", "Lat", reader),
            lon = lon ?: throw Util.missingProperty("lon", "Lon", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetEarthquakeDetailResponse.Coordinates?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(GetEarthquakeDetailResponse.Coordinates)"
}
