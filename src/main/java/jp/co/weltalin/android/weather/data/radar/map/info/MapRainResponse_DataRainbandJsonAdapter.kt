/*
 * Converts MapRainResponse.DataRainband to and from JSON with Moshi, reading only featureId and
 * skipping every other key. No property is required, so an empty object decodes to a DataRainband
 * with a null featureId.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MapRainResponse_DataRainbandJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapRainResponse.DataRainband>() {

    private val options: JsonReader.Options = JsonReader.Options.of("featureId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "featureId")

    override fun fromJson(reader: JsonReader): MapRainResponse.DataRainband {

        var featureId: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here: whatever the nullable String adapter returns is
                    // stored, null included. A repeated key keeps the last value.
                    featureId = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MapRainResponse.DataRainband(
            featureId = featureId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MapRainResponse.DataRainband?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("featureId")
        // featureId is written even when it is null; its JSON form then depends on the adapter and
        // the writer.
        stringAdapter.toJson(writer, value.featureId)

        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("MapRainResponse.DataRainband").append(')')
    }
}
