/*
 * Decodes and encodes the Wind object, with the keys "velocity" and "direction" read as strings.
 * Neither key is required, and no null check is applied, so {} yields a Wind with both values
 * null. Unknown keys are skipped, and toJson writes both keys, velocity first.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AmedasResponse_WindJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AmedasResponse.Wind>() {

    /**
     * Index 0 is "velocity" and index 1 is "direction"; the when branches below rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("velocity", "direction")

    /**
     * One String adapter serves both fields; the field name passed here only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "velocity")

    override fun fromJson(reader: JsonReader): AmedasResponse.Wind? {
        var velocity: String? = null
        var direction: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever the adapter returns, null included, is stored as is, so
                // {"velocity":null} gives velocity null.
                0 -> velocity = stringAdapter.fromJson(reader)
                1 -> direction = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Wind is built even when neither key was seen.
        return AmedasResponse.Wind(
            velocity,
            direction
        )
    }

    override fun toJson(writer: JsonWriter, value_: AmedasResponse.Wind?) {
        // Writing a null Wind directly throws; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("velocity")
        stringAdapter.toJson(writer, value_.velocity)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.endObject()
    }

    /**
     * The capacity 41 is only the StringBuilder's starting size.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AmedasResponse.Wind").append(')')
    }
}
