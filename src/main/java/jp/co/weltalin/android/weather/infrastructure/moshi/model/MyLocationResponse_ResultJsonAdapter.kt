/*
 * Converts one MyLocationResponse.Result entry to and from a JSON object with seven keys. fromJson
 * collects each recognised key into a nullable local. After endObject it checks the five required
 * ones (jis, cityName, lat, lon, linkFlag) and constructs the Result. name and leisureCode stay
 * null when they are absent or null. toJson writes all seven keys in the same order as the options
 * table. Moshi uses this adapter for each element of the ResultSet list.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyLocationResponse_ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyLocationResponse.Result>() {
    /**
     * Position in this list is the branch number in fromJson: jis 0, cityName 1, lat 2, lon 3,
     * linkFlag 4, name 5, leisureCode 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "jis", "cityName", "lat", "lon", "linkFlag", "name", "leisureCode"
    )

    private val jisAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "jis"
    )

    private val cityNameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "cityName"
    )

    /**
     * A primitive float adapter reused for both lat and lon. The request adapter uses a boxed
     * Float instead, because coordinates there are optional.
     */
    private val latitudeAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType, emptySet(), "latitude"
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

    override fun fromJson(reader: JsonReader): MyLocationResponse.Result {
        var jis: Int? = null
        var cityName: String? = null
        var latitude: Float? = null
        var longitude: Float? = null
        var link: Boolean? = null
        var name: String? = null
        var leisureCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised key is skipped along with its value. A repeated key replaces the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    jis = jisAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "jis", "jis", reader
                    )
                }
                1 -> {
                    cityName = cityNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cityName", "cityName", reader
                    )
                }
                2 -> {
                    // Both coordinates are required here. The error names the Kotlin property
                    // (latitude) and the JSON key (lat), so the message points to either side.
                    latitude = latitudeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "latitude", "lat", reader
                    )
                }
                3 -> {
                    longitude = latitudeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longitude", "lon", reader
                    )
                }
                4 -> {
                    link = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "link", "linkFlag", reader
                    )
                }
                5 -> {
                    name = nameAdapter.fromJson(reader)
                }
                6 -> {
                    leisureCode = leisureCodeAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each ?: throw fires only for a key never seen in the object. For example, a payload with
        // jis, cityName, lat and linkFlag but no lon fails with missingProperty for longitude/lon.
        return MyLocationResponse.Result(
            jis = jis ?: throw Util.missingProperty("jis", "jis", reader),
            cityName = cityName ?: throw Util.missingProperty(
                "cityName", "cityName", reader
            ),
            latitude = latitude ?: throw Util.missingProperty("latitude", "lat", reader),
            longitude = longitude ?: throw Util.missingProperty(
                "longitude", "lon", reader
            ),
            link = link ?: throw Util.missingProperty("link", "linkFlag", reader),
            name = name,
            leisureCode = leisureCode
        )
    }

    /**
     * Throws on a null Result instead of writing JSON null; callers that need that wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, `value_`: MyLocationResponse.Result?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jis")
        jisAdapter.toJson(writer, `value_`.jis)
        writer.name("cityName")
        cityNameAdapter.toJson(writer, `value_`.cityName)
        writer.name("lat")
        latitudeAdapter.toJson(writer, `value_`.latitude)
        writer.name("lon")
        latitudeAdapter.toJson(writer, `value_`.longitude)
        writer.name("linkFlag")
        linkAdapter.toJson(writer, `value_`.link)
        writer.name("name")
        nameAdapter.toJson(writer, `value_`.name)
        writer.name("leisureCode")
        leisureCodeAdapter.toJson(writer, `value_`.leisureCode)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 47 is 21 for the prefix, 25 for the type name and 1 for the parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("MyLocationResponse.Result")
            append(')')
        }
    }
}
