/*
 * Converts one search result entry between JSON and SearchJisResponse.Result. fromJson collects
 * the seven known keys into local variables in whatever order they arrive and skips unknown keys.
 * Only after the closing brace does it check that the required keys were seen. toJson writes all
 * seven keys in a fixed order. Three Moshi adapters are shared across fields by type: one non-null
 * String adapter, one nullable String adapter and one Int adapter.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchJisResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchJisResponse.Result>() {
    /**
     * The order of this list fixes the indices matched in fromJson, so "Code" is index 4.
     * Reordering the list without changing the when branches would send values to the wrong
     * fields.
     */
    private val options = JsonReader.Options.of(
        "Suggest",
        "Category",
        "Lon",
        "Lat",
        "Code",
        "PrefName",
        "CityName"
    )
    private val suggestAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "suggest")
    private val lonAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "lon")
    private val codeAdapter =
        moshi.adapter<Int>(Int::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): SearchJisResponse.Result {
        var suggest: String? = null
        var category: String? = null
        var lon: String? = null
        var lat: String? = null
        // Each local starts as null so that a missing key can be detected after the loop. A
        // repeated key simply overwrites the earlier value.
        var code: Int? = null
        var prefName: String? = null
        var cityName: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> suggest = suggestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("suggest", "Suggest", reader)
                1 -> category = suggestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "Category", reader)
                // Lon and Lat may be JSON null or absent, and either case leaves the field null
                // instead of throwing.
                2 -> lon = lonAdapter.fromJson(reader)
                3 -> lat = lonAdapter.fromJson(reader)
                // The Int adapter expects a number, so "Code": 123 gives 123. A JSON null throws a
                // JsonDataException that names code.
                4 -> code = codeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "Code", reader)
                5 -> prefName = suggestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prefName", "PrefName", reader)
                6 -> cityName = suggestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cityName", "CityName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, so an entry like {"Suggest":"x"} fails on the
        // first absent one, which is category.
        return SearchJisResponse.Result(
            suggest = suggest ?: throw Util.missingProperty("suggest", "Suggest", reader),
            category = category ?: throw Util.missingProperty("category", "Category", reader),
            lon = lon,
            lat = lat,
            code = code ?: throw Util.missingProperty("code", "Code", reader),
            prefName = prefName ?: throw Util.missingProperty("prefName", "PrefName", reader),
            cityName = cityName ?: throw Util.missingProperty("cityName", "CityName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchJisResponse.Result?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Suggest")
        suggestAdapter.toJson(writer, value.suggest)
        writer.name("Category")
        suggestAdapter.toJson(writer, value.category)
        writer.name("Lon")
        lonAdapter.toJson(writer, value.lon)
        writer.name("Lat")
        lonAdapter.toJson(writer, value.lat)
        writer.name("Code")
        codeAdapter.toJson(writer, value.code)
        writer.name("PrefName")
        suggestAdapter.toJson(writer, value.prefName)
        writer.name("CityName")
        suggestAdapter.toJson(writer, value.cityName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchJisResponse.Result)"
}
