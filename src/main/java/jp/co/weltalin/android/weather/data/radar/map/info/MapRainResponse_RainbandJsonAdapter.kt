/*
 * Converts MapRainResponse.Rainband to and from JSON with Moshi. fromJson reads observation as a
 * String and present as a Boolean in any order and skips unknown keys. It fails if either property
 * is null or missing. toJson writes both keys in a fixed order.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapRainResponse_RainbandJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapRainResponse.Rainband>() {

    private val options: JsonReader.Options = JsonReader.Options.of("observation", "present")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "observation")

    /**
     * javaPrimitiveType gives the primitive boolean class, which Boolean always has, so the !!
     * cannot fail here.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "present")

    override fun fromJson(reader: JsonReader): MapRainResponse.Rainband {

        var observation: String? = null
        // This is held as Boolean? so that null marks a key not yet seen, which false could not
        // do.
        var present: Boolean? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    observation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("observation", "observation", reader)
                }
                1 -> {
                    // A later duplicate key overwrites present. A null value throws instead of
                    // defaulting to false.
                    present = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("present", "present", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (observation == null) {
            throw Util.missingProperty("observation", "observation", reader)
        }
        // A missing present is reported only when observation is there, because observation is
        // checked first.
        if (present == null) {
            throw Util.missingProperty("present", "present", reader)
        }

        return MapRainResponse.Rainband(
            observation = observation,
            present = present,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MapRainResponse.Rainband?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("observation")
        stringAdapter.toJson(writer, value.observation)

        writer.name("present")
        booleanAdapter.toJson(writer, value.present)

        writer.endObject()
    }

    /**
     * The capacity 46 is 21 prefix characters, 24 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MapRainResponse.Rainband").append(')')
    }
}
