/*
 * Maps one entry of the "Result" array to SearcherResponse.Result and back. During fromJson each
 * key is matched against a fixed option list and its value is decoded into a nullable local.
 * Unknown keys are skipped with their values, and required fields are enforced only once the
 * object is complete. toJson writes every property under its JSON key in option-list order. One
 * String adapter serves the four required text fields, and one nullable String adapter serves both
 * coordinates.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearcherResponse_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearcherResponse.Result>() {
    /**
     * selectName returns the position of the key in this list, for example 0 for "Suggest" and 6
     * for "CityName". It returns -1 when no key matches.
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

    override fun fromJson(reader: JsonReader): SearcherResponse.Result {
        var suggest: String? = null
        var category: String? = null
        var lon: String? = null
        var lat: String? = null
        // Declared as Int? so that an absent "Code" can be detected after the loop.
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
                // A present null is stored as null, and an absent key keeps the initial null, so
                // both cases end as a null coordinate.
                2 -> lon = lonAdapter.fromJson(reader)
                3 -> lat = lonAdapter.fromJson(reader)
                4 -> code = codeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "Code", reader)
                5 -> prefName = suggestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prefName", "PrefName", reader)
                6 -> cityName = suggestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cityName", "CityName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested objects or arrays,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"Suggest":"a","Category":"b","Code":1,"PrefName":"c","CityName":"d"} this returns a
        // Result whose lon and lat are null.
        return SearcherResponse.Result(
            suggest = suggest ?: throw Util.missingProperty("suggest", "Suggest", reader),
            category = category ?: throw Util.missingProperty("category", "Category", reader),
            lon = lon,
            lat = lat,
            code = code ?: throw Util.missingProperty("code", "Code", reader),
            prefName = prefName ?: throw Util.missingProperty("prefName", "PrefName", reader),
            cityName = cityName ?: throw Util.missingProperty("cityName", "CityName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearcherResponse.Result?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(SearcherResponse.Result)"
}
