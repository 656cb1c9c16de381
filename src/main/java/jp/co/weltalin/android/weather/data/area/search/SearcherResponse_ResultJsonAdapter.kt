/*
 * Maps one SearcherResponse.Result to and from a JSON object with the seven keys Suggest,
 * Category, Lon, Lat, Code, PrefName and CityName. Moshi supplies three per-value adapters once,
 * when the adapter is built. The non-null String adapter is reused for the four required texts,
 * the nullable one for both coordinates, and the int adapter for Code. Reading stores values in
 * locals as their keys arrive, in any order, and constructs the Result only after the object ends.
 * Writing always emits the keys in the same fixed order.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNREACHABLE_CODE")
class SearcherResponse_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearcherResponse.Result>() {
    /**
     * The when branches below depend on the positions in this list, which selectName returns, so
     * reordering these names would misassign values.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Suggest", "Category", "Lon", "Lat", "Code", "PrefName", "CityName")

    private val suggestAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "suggest")

    /**
     * Because Lon and Lat share this nullable adapter, an explicit JSON null and a missing key
     * give the same null property.
     */
    private val lonAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lon")

    private val codeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    override fun fromJson(reader: JsonReader): SearcherResponse.Result {
        var suggest: String? = null
        var category: String? = null
        var lon: String? = null
        var lat: String? = null
        var code: Int? = null
        var prefName: String? = null
        var cityName: String? = null
        reader.beginObject()
        // A repeated key keeps its last value. A key not in options gives -1, and its value is
        // skipped even when it is an object or array.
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
        // Missing keys are checked in argument order after the whole object has been read. For
        // example, input with neither Suggest nor PrefName fails on suggest.
        @Suppress("USELESS_CAST") val parsed = SearcherResponse.Result(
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
        return parsed as SearcherResponse.Result
    }

    override fun toJson(writer: JsonWriter, value_: SearcherResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Input keys that were skipped are not stored, so they do not reappear in the output.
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
     * 45 equals the label's length.
     */
    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(SearcherResponse.Result)") }
}
