/*
 * Converts the App range object to and from JSON, reading min, max and list in any order and
 * ignoring other keys. Every field is optional, so an empty object {} yields App(null, null,
 * null), and nothing here fails because a key is absent. Writing follows the fixed key order min,
 * max, list.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TopModuleResponse_Module_AppJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopModuleResponse.Module.App>() {

    private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "list")

    /**
     * The boxed Int type lets a JSON null map to a null min or max, and this one adapter serves
     * both keys.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "min"
    )

    private val listAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "list"
    )

    override fun fromJson(reader: JsonReader): TopModuleResponse.Module.App? {
        var min: Int? = null
        var max: Int? = null
        var list: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A later duplicate overwrites an earlier one, so {"min":1,"min":3} gives min
                    // 3. min is never checked against max.
                    min = integerAdapter.fromJson(reader)
                }
                1 -> {
                    max = integerAdapter.fromJson(reader)
                }
                2 -> {
                    list = listAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TopModuleResponse.Module.App(
            min = min,
            max = max,
            list = list
        )
    }

    override fun toJson(writer: JsonWriter, value: TopModuleResponse.Module.App?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        integerAdapter.toJson(writer, value.min)
        writer.name("max")
        integerAdapter.toJson(writer, value.max)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TopModuleResponse.Module.App").append(')')
    }
}
