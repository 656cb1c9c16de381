/*
 * Converts one SearchJisResponse.Result to and from a JSON object keyed Suggest, Category, Lon,
 * Lat, Code, PrefName and CityName. Three delegate adapters are taken from the Moshi instance
 * once, at construction. A non-null String adapter serves the four required text keys, a nullable
 * String adapter serves Lon and Lat, and a primitive int adapter serves Code. fromJson fills one
 * local per key, accepting keys in any order, and builds the Result only once the whole object has
 * been read. toJson writes the seven keys back in a fixed order.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNREACHABLE_CODE")
class SearchJisResponse_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchJisResponse.Result>() {
    /**
     * selectName returns a name's position in this list, so branches 0 to 6 of the when below must
     * stay in exactly this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Suggest", "Category", "Lon", "Lat", "Code", "PrefName", "CityName")

    private val suggestAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "suggest")

    /**
     * Lon and Lat share this nullable adapter. A JSON null and an absent key both leave the
     * property null, so once parsing is done the two cases look the same.
     */
    private val lonAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lon")

    private val codeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    override fun fromJson(reader: JsonReader): SearchJisResponse.Result {
        var suggest: String? = null
        var category: String? = null
        var lon: String? = null
        var lat: String? = null
        var code: Int? = null
        var prefName: String? = null
        var cityName: String? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one. Unrecognised keys
        // give -1 and are skipped along with their whole value, however deeply nested.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> suggest = this.suggestAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("suggest", "Suggest", reader)

                1 -> category = this.suggestAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("category", "Category", reader)

                2 -> lon = this.lonAdapter.fromJson(reader)

                3 -> lat = this.lonAdapter.fromJson(reader)

                4 -> code = this.codeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("code", "Code", reader)

                5 -> prefName = this.suggestAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("prefName", "PrefName", reader)

                6 -> cityName = this.suggestAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cityName", "CityName", reader)
            }
        }
        reader.endObject()
        // The required-key checks run only after endObject, so the whole object is consumed first.
        // Only the first missing key in argument order is reported: an object lacking both
        // Category and Code fails on category.
        @Suppress("USELESS_CAST") val parsed = SearchJisResponse.Result(
            suggest = suggest ?: throw Util.missingProperty("suggest", "Suggest", reader),
            category = category ?: throw Util.missingProperty(
                "category",
                "Category",
                reader
            ),
            lon = lon,
            lat = lat,
            code = code ?: throw Util.missingProperty("code", "Code", reader),
            prefName = prefName ?: throw Util.missingProperty("prefName", "PrefName", reader),
            cityName = cityName ?: throw Util.missingProperty("cityName", "CityName", reader)
        )
        return parsed as SearchJisResponse.Result
    }

    override fun toJson(writer: JsonWriter, value_: SearchJisResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys that were skipped on input are not stored, so reading and then writing an object
        // drops them.
        writer.beginObject()
        writer.name("Suggest")
        this.suggestAdapter.toJson(writer, value_.suggest)
        writer.name("Category")
        this.suggestAdapter.toJson(writer, value_.category)
        writer.name("Lon")
        this.lonAdapter.toJson(writer, value_.lon)
        writer.name("Lat")
        this.lonAdapter.toJson(writer, value_.lat)
        writer.name("Code")
        this.codeAdapter.toJson(writer, value_.code)
        writer.name("PrefName")
        this.suggestAdapter.toJson(writer, value_.prefName)
        writer.name("CityName")
        this.suggestAdapter.toJson(writer, value_.cityName)
        writer.endObject()
    }

    /**
     * The capacity of 46 is exactly the length of the label, so the builder never grows.
     */
    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(SearchJisResponse.Result)") }
}
