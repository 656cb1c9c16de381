/*
 * Handles the optional rainband reference inside each data entry; its only field, featureId, may
 * be absent or null. Unlike the sibling adapters, this one never throws for a missing or null
 * field. An empty object {} decodes to DataRainband(featureId = null).
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MapRainResponse_DataRainbandJsonAdapter(moshi: Moshi) : JsonAdapter<MapRainResponse.DataRainband>() {
    /**
     * The only option is at index 0; every other name makes selectName return -1 and goes to the
     * skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("featureId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "featureId")

    override fun fromJson(reader: JsonReader): MapRainResponse.DataRainband {
        var featureId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no unexpectedNull check, so a JSON null is stored as is, because
                // featureId is nullable. If the key repeats, the last occurrence wins.
                0 -> featureId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // There is no missingProperty check because the constructor accepts a null featureId.
        return MapRainResponse.DataRainband(
            featureId = featureId
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapRainResponse.DataRainband?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("featureId")
        stringAdapter.toJson(writer, value_.featureId)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("MapRainResponse.DataRainband").append(')')
    }
}
