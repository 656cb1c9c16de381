/*
 * Converts MyLocationRequest to and from a JSON object with the keys jis, lat, lon, linkFlag, name
 * and leisureCode. fromJson reads the object once and routes each key through the options table to
 * a delegate adapter obtained from the Moshi instance. It builds the value only after endObject.
 * toJson writes the same six keys back in a fixed order. jis and linkFlag are required; the other
 * four may be null or absent.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyLocationRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyLocationRequest>() {
    /**
     * Each name's position here is the branch number in fromJson (lat is 1, lon is 2), so
     * reordering these names means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("jis", "lat", "lon", "linkFlag", "name", "leisureCode")

    private val jisAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "jis"
    )

    /**
     * Serves both lat and lon. Because it uses the boxed Float type, a JSON null yields null for
     * these optional coordinates.
     */
    private val latitudeAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType, emptySet(), "latitude"
    )

    private val linkAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "link"
    )

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    private val leisureCodeAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "leisureCode"
    )

    override fun fromJson(reader: JsonReader): MyLocationRequest {
        var jis: Int? = null
        var latitude: Float? = null
        var longitude: Float? = null
        var link: Boolean? = null
        var name: String? = null
        var leisureCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value. A repeated key
            // overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    jis = jisAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "jis", "jis", reader
                    )
                }
                1 -> {
                    latitude = latitudeAdapter.fromJson(reader)
                }
                2 -> {
                    longitude = latitudeAdapter.fromJson(reader)
                }
                3 -> {
                    link = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "link", "linkFlag", reader
                    )
                }
                4 -> {
                    name = nameAdapter.fromJson(reader)
                }
                5 -> {
                    leisureCode = leisureCodeAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so a missing jis or linkFlag raises
        // missingProperty. An explicit JSON null for either one already failed inside the loop
        // with unexpectedNull.
        return MyLocationRequest(
            jis ?: throw Util.missingProperty("jis", "jis", reader),
            latitude,
            longitude,
            link ?: throw Util.missingProperty("link", "linkFlag", reader),
            name,
            leisureCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyLocationRequest?) {
        if (value_ == null) {
            // A null request is rejected rather than written as JSON null; callers that need null
            // output wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jis")
        jisAdapter.toJson(writer, value_.jis)
        writer.name("lat")
        latitudeAdapter.toJson(writer, value_.latitude)
        writer.name("lon")
        latitudeAdapter.toJson(writer, value_.longitude)
        writer.name("linkFlag")
        linkAdapter.toJson(writer, value_.link)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("leisureCode")
        leisureCodeAdapter.toJson(writer, value_.leisureCode)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is the exact length: 21 for the prefix, 17 for the type name and 1 for
        // the parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("MyLocationRequest")
            append(')')
        }
    }
}
