/*
 * Converts TopModuleResponse to and from JSON by walking the single "module" key and handing the
 * array to a List<Module> adapter obtained from Moshi. Reading tolerates unknown keys and an
 * absent "module" key. Writing rejects a null root value.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TopModuleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopModuleResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("module")

    private val moduleListAdapter: JsonAdapter<List<TopModuleResponse.Module>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TopModuleResponse.Module::class.java),
        emptySet(),
        "moduleList"
    )

    override fun fromJson(reader: JsonReader): TopModuleResponse? {
        var moduleList: List<TopModuleResponse.Module>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "module" and -1 for any other key, so {"ads":1,"module":[]}
            // skips "ads" and then reads the empty list.
            when (reader.selectName(options)) {
                0 -> {
                    moduleList = moduleListAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the "module" key never appeared, moduleList stays null instead of raising an error.
        return TopModuleResponse(
            moduleList = moduleList
        )
    }

    override fun toJson(writer: JsonWriter, value: TopModuleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("module")
        moduleListAdapter.toJson(writer, value.moduleList)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TopModuleResponse").append(')')
    }
}
