/*
 * Reads and writes RadarBadgeResponse as JSON by streaming through Moshi's JsonReader and
 * JsonWriter. Adapters for the module list and the library are fetched from the Moshi instance
 * once, at construction, and each read or write hands the nested values to them. Reading walks the
 * object key by key and builds the result only after the closing brace.
 */
package jp.co.weltalin.android.weather.data.radar.badge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RadarBadgeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RadarBadgeResponse>() {

  private val options: Options = Options.of("module", "library")

  private val nullableListOfModuleAdapter: JsonAdapter<List<RadarBadgeResponse.Module>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RadarBadgeResponse.Module::class.java), emptySet(), "module")

  private val nullableLibraryAdapter: JsonAdapter<RadarBadgeResponse.Library?> =
      moshi.adapter(RadarBadgeResponse.Library::class.java, emptySet(), "library")

  override fun toString(): String = "GeneratedJsonAdapter(RadarBadgeResponse)"

  override fun fromJson(reader: JsonReader): RadarBadgeResponse? {
    var module: List<RadarBadgeResponse.Module>? = null
    var library: RadarBadgeResponse.Library? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, so 0 is module and 1 is library; a key seen
      // twice keeps its last value, and a key never seen leaves its field null.
      when (reader.selectName(options)) {
        0 -> module = nullableListOfModuleAdapter.fromJson(reader)
        1 -> library = nullableLibraryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RadarBadgeResponse(
        module = module,
        library = library
    )
  }

  override fun toJson(writer: JsonWriter, value: RadarBadgeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("module")
    nullableListOfModuleAdapter.toJson(writer, value.module)
    writer.name("library")
    nullableLibraryAdapter.toJson(writer, value.library)
    writer.endObject()
  }
}
