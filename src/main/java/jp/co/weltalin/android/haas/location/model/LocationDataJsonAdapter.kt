/*
 * Converts LocationData to and from a JSON object with keys d, data and p. The data value goes to
 * the adapter Moshi resolves for Data, so parsing descends into its d array of LoacationInfo. All
 * three keys are required, their order is free and unknown keys are skipped. Output is always d,
 * data, p.
 */
package jp.co.weltalin.android.haas.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LocationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("d", "data", "p")

    /**
     * This one String adapter serves both d and p.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "d")

    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(),
        "data")

    override fun toString(): String = "GeneratedJsonAdapter(LocationData)"

    override fun fromJson(reader: JsonReader): LocationData {
        // label receives key d, and payload receives key p.
        var label: String? = null
        var data_: Data? = null
        var payload: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) throw Util.unexpectedNull("d", "d", reader)
                }
                1 -> {
                    // A failure inside the nested read, such as Data lacking its d array,
                    // propagates out of this call and aborts the whole LocationData read.
                    data_ = dataAdapter.fromJson(reader)
                    if (data_ == null) throw Util.unexpectedNull("data_", "data", reader)
                }
                2 -> {
                    payload = stringAdapter.fromJson(reader)
                    if (payload == null) throw Util.unexpectedNull("p", "p", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationData(
            d = label ?: throw Util.missingProperty("d", "d", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            p = payload ?: throw Util.missingProperty("p", "p", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("d")
        stringAdapter.toJson(writer, value_.d)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("p")
        stringAdapter.toJson(writer, value_.p)
        writer.endObject()
    }
}
