/*
 * Reads and writes RadarBadgeModuleResponse, whose only key is "module". Each list element is
 * converted by the Module adapter that moshi supplies. An absent key is not an error, and module
 * then stays null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarBadgeModuleResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<RadarBadgeModuleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("module")

    /**
     * Types.newParameterizedType builds the List<Module> type at runtime, because List::class.java
     * alone would lose the element type.
     */
    private val moduleListAdapter: JsonAdapter<List<RadarBadgeModuleResponse.Module>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RadarBadgeModuleResponse.Module::class.java), emptySet(), "module")

    override fun fromJson(reader: JsonReader): RadarBadgeModuleResponse {
        var module: List<RadarBadgeModuleResponse.Module>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here: an explicit null and an absent key both leave
                // module null.
                0 -> module = moduleListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RadarBadgeModuleResponse(
            module = module,
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarBadgeModuleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("module")
        moduleListAdapter.toJson(writer, value.module)
        writer.endObject()
    }

    /**
     * 46 = 21 + 24 + 1, the lengths of the appended pieces.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RadarBadgeModuleResponse").append(')')
    }
}
