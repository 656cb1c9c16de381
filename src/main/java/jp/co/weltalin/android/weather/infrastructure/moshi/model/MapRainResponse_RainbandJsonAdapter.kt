/*
 * Decodes and encodes the top-level rainband block, which pairs an observation string with a
 * present flag. Both fields are required. A JSON null for either throws as soon as it is read,
 * while an absent key is caught only after endObject, when the object is built.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapRainResponse_RainbandJsonAdapter(moshi: Moshi) : JsonAdapter<MapRainResponse.Rainband>() {
    /**
     * Index 0 maps to observation and index 1 to present in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("observation", "present")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "observation")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "present")

    override fun fromJson(reader: JsonReader): MapRainResponse.Rainband {
        var observation: String? = null
        // A boxed Boolean is used so that null means "not seen yet", kept apart from a real false
        // read from the JSON.
        var present: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> observation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("observation", "observation", reader)
                // Example: {"observation":"x","present":null} throws unexpectedNull here, whereas
                // {"observation":"x"} gets through the loop and throws missingProperty at
                // construction.
                1 -> present = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("present", "present", reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // At this point both locals have been checked, so the constructor always receives a
        // non-null observation and present.
        return MapRainResponse.Rainband(
            observation = observation ?: throw Util.missingProperty("observation", "observation",
                reader),
            present = present ?: throw Util.missingProperty("present", "present", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapRainResponse.Rainband?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("observation")
        stringAdapter.toJson(writer, value_.observation)
        writer.name("present")
        // present is always written as a JSON boolean, because the property is non-null.
        booleanAdapter.toJson(writer, value_.present)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MapRainResponse.Rainband").append(')')
    }
}
