/*
 * Reads and writes the Epicenter object, where Name is required and Coordinates is optional. The
 * content of a nested Coordinates object is handed to the adapter Moshi supplies for that class.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEarthquakeDetailResponse_EpicenterJsonAdapter(moshi: Moshi) : JsonAdapter<GetEarthquakeDetailResponse.Epicenter>() {
    /**
     * "Name" and "Coordinates" are read. Every other key, nested objects included, is skipped whole
     * by skipValue.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Coordinates")
    /**
     * The same String adapter is used for Name when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val coordinatesAdapter: JsonAdapter<GetEarthquakeDetailResponse.Coordinates?> =
        moshi.adapter(GetEarthquakeDetailResponse.Coordinates::class.java, emptySet(), "coordinates")

    override fun fromJson(reader: JsonReader): GetEarthquakeDetailResponse.Epicenter? {
        reader.beginObject()
        var name: String? = null
        // Unlike name, coordinates may stay null: a missing key and an explicit JSON null both
        // leave it unset without error.
        var coordinates: GetEarthquakeDetailResponse.Coordinates? = null
        while (reader.hasNext()) {
            val selectedName = reader.selectName(options)
            when (selectedName) {
                // A JSON null under Name throws unexpectedNull at once.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
                1 -> coordinates = coordinatesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"Name":"X"} yields Epicenter(name = "X", coordinates = null), while
        // {"Coordinates":{...}} on its own fails with missingProperty for name.
        return GetEarthquakeDetailResponse.Epicenter(
            name = name ?: throw Util.missingProperty("name", "Name", reader),
            coordinates = coordinates,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetEarthquakeDetailResponse.Epicenter?) {
        // Writing a null Epicenter throws; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        // The Coordinates key is written even when coordinates is null, so the output for that
        // case depends on how coordinatesAdapter writes null.
        writer.name("Coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.endObject()
    }

    /**
     * ```
     * GeneratedJsonAdapter(GetEarthquakeDetailResponse.Epicenter)
     * ```
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetEarthquakeDetailResponse.Epicenter)"
}
