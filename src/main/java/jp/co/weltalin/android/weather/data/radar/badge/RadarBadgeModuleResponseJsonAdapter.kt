/*
 * Moshi adapter for RadarBadgeModuleResponse. fromJson walks one JSON object, hands the "module"
 * value to a List<Module> adapter obtained from Moshi, and skips every other name. toJson writes
 * only the module field. Parsing of each list element is delegated, so per-field checks live in
 * the Module adapter.
 */
package jp.co.weltalin.android.weather.data.radar.badge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarBadgeModuleResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RadarBadgeModuleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("module")

  private val moduleAdapter: JsonAdapter<List<RadarBadgeModuleResponse.Module>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RadarBadgeModuleResponse.Module::class.java), emptySet(), "module")

  override fun fromJson(reader: JsonReader): RadarBadgeModuleResponse {
    // Stays null when the key is absent, so a missing module gives module = null rather than an
    // error.
    var module: List<RadarBadgeModuleResponse.Module>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key appears more than once, the last value wins.
        0 -> module = moduleAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RadarBadgeModuleResponse(
        module = module
    )
  }

  override fun toJson(writer: JsonWriter, value: RadarBadgeModuleResponse?) {
    // Non-null values only; a nullable field of this type needs the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("module")
    moduleAdapter.toJson(writer, value.module)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("RadarBadgeModuleResponse").append(')')
  }
}
