/*
 * Moshi adapter for a single radar module. It reads message, url and app by name, skips other
 * keys, and writes all three back in that order. message must be present and non-null. url and app
 * may be absent or null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadarModuleResponse_ModuleJsonAdapter(moshi: Moshi) : JsonAdapter<RadarModuleResponse.Module>() {
  /**
   * These indexes match the when branches in fromJson: 0 message, 1 url, 2 app.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "url", "app")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val appAdapter: JsonAdapter<RadarModuleResponse.Module.App?> =
      moshi.adapter(RadarModuleResponse.Module.App::class.java, emptySet(), "app")

  override fun fromJson(reader: JsonReader): RadarModuleResponse.Module {
    var message: String? = null
    var url: String? = null
    var app: RadarModuleResponse.Module.App? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for message fails at once, naming the key in the error.
        0 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // url and app stay null if absent or null, and a later duplicate key overwrites an earlier
        // one.
        1 -> url = urlAdapter.fromJson(reader)
        2 -> app = appAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A message key that never appeared fails only after the whole object has been read, as a
    // missing-property error.
    return RadarModuleResponse.Module(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        url = url,
        app = app
    )
  }

  override fun toJson(writer: JsonWriter, value: RadarModuleResponse.Module?) {
    if (value == null) {
      // A null module is rejected here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.name("app")
    appAdapter.toJson(writer, value.app)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RadarModuleResponse.Module").append(')')
    }
}
