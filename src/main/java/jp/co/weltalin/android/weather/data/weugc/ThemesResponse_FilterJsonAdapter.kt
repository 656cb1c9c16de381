/*
 * Maps the single-field filter object to Filter and back, using one String adapter from Moshi.
 * Reading accepts keys in any order, skips unknown ones, and requires criteriaTime to be present
 * and non-null. Writing emits only that one key.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import jp.co.weltalin.android.weather.data.weugc.ThemesResponse.Filter

class ThemesResponse_FilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Filter>() {
    /**
     * Index 0 is the only branch fromJson matches, and every other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("criteriaTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "criteriaTime")

    override fun fromJson(reader: JsonReader): Filter {
        var criteriaTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    criteriaTime =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("criteriaTime", "criteriaTime", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {} the loop never runs, so criteriaTime stays null and missingProperty is
        // thrown here.
        return Filter(criteriaTime = criteriaTime ?: throw Util.missingProperty("criteriaTime", "criteriaTime", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: Filter?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("criteriaTime")
        stringAdapter.toJson(writer, value.criteriaTime)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming ThemesResponse.Filter; 43 is only the builder's starting
     * capacity, not a limit on length.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("ThemesResponse.Filter").append(')')
        }
}
