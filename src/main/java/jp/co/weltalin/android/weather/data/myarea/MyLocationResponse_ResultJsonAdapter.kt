/*
 * Converts one MyLocationResponse.Result to and from a JSON object with the keys jis, cityName,
 * lat, lon, linkFlag and name. fromJson collects each field into a local nullable variable while
 * walking the object's keys, then builds the Result only after the whole object is read. Every
 * field except name must be present and non-null, or Moshi's Util helpers throw. The per-type
 * child adapters are resolved once from the Moshi instance at construction and reused for every
 * call.
 */
package jp.co.weltalin.android.weather.data.myarea

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyLocationResponse_ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyLocationResponse.Result>() {
    /**
     * The position of each key here is the branch number returned by selectName in fromJson, so
     * reordering this list without changing the when branches would assign values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jis", "cityName", "lat",
            "lon", "linkFlag", "name")

    private val jisAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "jis")

    private val cityNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cityName")

    /**
     * Used for both lat and lon because both are Float; the "latitude" label only names this
     * adapter.
     */
    private val latitudeAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "latitude")

    private val linkAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "link")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): MyLocationResponse.Result {
        // Each local stays null until its key is read, which is how an absent key is detected
        // after the loop; a repeated key simply overwrites the earlier value.
        var jis: Int? = null
        var cityName: String? = null
        var latitude: Float? = null
        var longitude: Float? = null
        var link: Boolean? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jis = jisAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jis",
                        "jis", reader)
                1 -> cityName = cityNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityName",
                        "cityName", reader)
                // An explicit JSON null fails here, reporting the property latitude and the JSON
                // key lat.
                2 -> latitude = latitudeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                        "lat", reader)
                3 -> longitude = latitudeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                        "lon", reader)
                4 -> link = linkAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("link", "linkFlag", reader)
                // name is the one optional field: an explicit null is stored and an absent key
                // leaves it null, with no error either way.
                5 -> name = nameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value are skipped before the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in this order, so {"jis":1} fails on cityName first.
        return MyLocationResponse.Result(
            jis = jis ?: throw Util.missingProperty("jis", "jis", reader),
            cityName = cityName ?: throw Util.missingProperty("cityName", "cityName", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "lat", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "lon", reader),
            link = link ?: throw Util.missingProperty("link", "linkFlag", reader),
            name = name)
    }

    /**
     * Writes all six keys in a fixed order even when name is null.
     */
    override fun toJson(writer: JsonWriter, result: MyLocationResponse.Result?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jis")
        jisAdapter.toJson(writer, result.jis)
        writer.name("cityName")
        cityNameAdapter.toJson(writer, result.cityName)
        writer.name("lat")
        latitudeAdapter.toJson(writer, result.latitude)
        writer.name("lon")
        latitudeAdapter.toJson(writer, result.longitude)
        writer.name("linkFlag")
        linkAdapter.toJson(writer, result.link)
        writer.name("name")
        nameAdapter.toJson(writer, result.name)
        writer.endObject()
    }

    /**
     * 47 is the exact length of "GeneratedJsonAdapter(MyLocationResponse.Result)": 21 + 25 + 1.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("MyLocationResponse.Result").append(')')
        }
}
