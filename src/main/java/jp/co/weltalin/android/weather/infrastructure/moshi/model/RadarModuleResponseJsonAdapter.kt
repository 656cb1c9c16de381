/*
 * Moshi adapter that reads a JSON object into RadarModuleResponse and writes it back. Only the
 * module key is handled; other keys are skipped. Decoding of the list and its elements is
 * delegated to a List<Module> adapter obtained from the Moshi instance.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarModuleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RadarModuleResponse>() {
  /**
   * selectName returns the index of a matching name (0 for module) or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("module")

  private val moduleAdapter: JsonAdapter<List<RadarModuleResponse.Module>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RadarModuleResponse.Module::class.java), emptySet(), "module")

  override fun fromJson(reader: JsonReader): RadarModuleResponse {
    // An absent module key leaves the list null rather than empty, and a repeated key overwrites
    // the earlier value.
    var modules: List<RadarModuleResponse.Module>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> modules = moduleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RadarModuleResponse(
        module = modules
    )
  }

  override fun toJson(writer: JsonWriter, value: RadarModuleResponse?) {
    if (value == null) {
      // Only a null response object is rejected here; a null module list is still handed to the
      // list adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("module")
    moduleAdapter.toJson(writer, value.module)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RadarModuleResponse").append(')')
    }
}
