/*
 * Converts between Moshi's streaming JSON and org.json's JSONObject: reading builds a JSONObject
 * from the decoded map, while writing walks the object's keys and passes anything it does not
 * write directly to writeValue, which recurses through nested objects and arrays.
 */
package jp.co.weltalin.android.silop.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object JSONObjectAdapter {
  @FromJson fun fromJson(reader: JsonReader): JSONObject? {
    // Any top-level value other than an object, such as an array or a number, fails this cast, so
    // the adapter returns null.
    val map = reader.readJsonValue() as? Map<*, *>
    return map?.let {
      try {
        JSONObject(it)
      } catch (e: JSONException) {
        null
      }
    }
  }

  @ToJson fun toJson(writer: JsonWriter, value: JSONObject?) {
    if (value != null) {
      writer.beginObject()
      value.keys().forEach {
        val any = value.get(it.toString())
        when (any) {
          is Int -> {
            writer.name(it.toString())
            writer.value(any)
          }
          is Double -> {
            writer.name(it.toString())
            writer.value(any)
          }
          is String -> {
            writer.name(it.toString())
            writer.value(any)
          }
          is Boolean -> {
            writer.name(it.toString())
            writer.value(any)
          }
          else -> {
            // Other types, such as Long, nested objects or arrays, or JSONObject.NULL, are written
            // as JSON of their own type.
            writer.name(it.toString())
            writeValue(writer, any)
          }
        }
      }
      writer.endObject()
    } else {
      writer.nullValue()
    }
  }

  private fun writeValue(writer: JsonWriter, any: Any?) {
    when (any) {
      // JSONObject.NULL is checked first so it becomes a JSON null instead of reaching the
      // toString branch.
      null, JSONObject.NULL -> writer.nullValue()
      is JSONObject -> toJson(writer, any)
      is JSONArray -> {
        writer.beginArray()
        // Each element goes through the same dispatch, so arrays and objects nested at any depth
        // are written too.
        for (i in 0 until any.length()) writeValue(writer, any.opt(i))
        writer.endArray()
      }
      is Number -> writer.value(any)
      is Boolean -> writer.value(any)
      else -> writer.value(any.toString())
    }
  }
}
