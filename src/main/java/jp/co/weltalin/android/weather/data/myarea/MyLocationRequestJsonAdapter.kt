/*
 * Converts MyLocationRequest to and from a JSON object with the keys "jis", "lat", "lon",
 * "linkFlag" and "name". Four adapters fetched once from Moshi cover the value types. The Int and
 * Boolean adapters back the non-null properties, where a null or absent key throws. The nullable
 * Float and String adapters turn a null or absent key into Kotlin null. Writing emits all five
 * keys in a fixed order.
 */
package jp.co.weltalin.android.weather.data.myarea

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyLocationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MyLocationRequest>() {

    private val intAdapter = moshi.adapter<Int>(
        Int::class.java, emptySet(), "jis"
    )

    /**
     * javaObjectType asks for the boxed Float, so a JSON null reads as null instead of failing as
     * the primitive float adapter would.
     */
    private val floatOrNullAdapter = moshi.adapter<Float?>(
        Float::class.javaObjectType, emptySet(), "latitude"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(), "link"
    )

    private val stringOrNullAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "name"
    )

    override fun fromJson(reader: JsonReader): MyLocationRequest {
        reader.beginObject()
        var jis: Int? = null
        var latitude: Float? = null
        var longitude: Float? = null
        var link: Boolean? = null
        var name: String? = null
        while (reader.hasNext()) {
            // Branches 0 to 4 follow the order of keys in nameOptions; reordering that list
            // without the branches would put values into the wrong properties.
            when (reader.selectName(nameOptions)) {
                0 -> {
                    jis = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "jis", "jis", reader
                    )
                }
                // No null check here: "lat": null and a missing "lat" both leave latitude null.
                1 -> latitude = floatOrNullAdapter.fromJson(reader)
                2 -> longitude = floatOrNullAdapter.fromJson(reader)
                3 -> {
                    // Error messages pair the property name "link" with its JSON key "linkFlag".
                    link = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "link", "linkFlag", reader
                    )
                }
                4 -> name = stringOrNullAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyLocationRequest(
            jis = jis ?: throw Util.missingProperty("jis", "jis", reader),
            latitude = latitude,
            longitude = longitude,
            link = link ?: throw Util.missingProperty("link", "linkFlag", reader),
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, myLocationRequest: MyLocationRequest?) {
        if (myLocationRequest == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("jis")
        intAdapter.toJson(writer, myLocationRequest.jis)
        writer.name("lat")
        // A null latitude reaches the writer as JSON null; under the writer's default settings,
        // where nulls are not serialized, that key is left out of the output.
        floatOrNullAdapter.toJson(writer, myLocationRequest.latitude)
        writer.name("lon")
        floatOrNullAdapter.toJson(writer, myLocationRequest.longitude)
        writer.name("linkFlag")
        booleanAdapter.toJson(writer, myLocationRequest.link)
        writer.name("name")
        stringOrNullAdapter.toJson(writer, myLocationRequest.name)
        writer.endObject()
    }

    /**
     * 21 + 17 + 1 = 39 characters, the exact length.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("MyLocationRequest")
        append(')')
    }

    private val nameOptions: JsonReader.Options = JsonReader.Options.of("jis", "lat", "lon", "linkFlag", "name")
}
