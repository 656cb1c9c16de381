/*
 * Bridges org.json JSONObject and Moshi's streaming JSON. Reading builds a JSONObject from Moshi's
 * generic value tree. Writing walks the keys and recursively emits nested objects, arrays and
 * scalars.
 */
package jp.co.weltalin.android.haas.core.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class JSONObjectAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? {
        // readJsonValue yields a Map only for a JSON object, so arrays, scalars and null fail the
        // safe cast and give null; a JSONException while building the object also gives null.
        return (reader.readJsonValue() as? Map<Any?, Any?>)?.let {
            try {
                JSONObject(it)
            } catch (e: JSONException) {
                null
            }
        }
    }

    @ToJson
    @Throws(JSONException::class)
    fun toJson(writer: JsonWriter, value: JSONObject?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        value.keys().forEach { key ->

            val o = value[key]
            // Int, Double, String and Boolean are written directly. Anything else, such as a Long,
            // a nested JSONObject, a JSONArray or JSONObject.NULL, goes through writeValue.
            when (o) {
                is Int -> {
                    writer.name(key)
                    writer.value(o)
                }
                is Double -> {
                    writer.name(key)
                    writer.value(o)
                }
                is String -> {
                    writer.name(key)
                    writer.value(o)
                }
                is Boolean -> {
                    writer.name(key)
                    writer.value(o as Boolean?)
                }
                else -> {
                    writer.name(key)
                    writeValue(writer, o)
                }
            }
        }
        writer.endObject()
    }

    private fun writeValue(writer: JsonWriter, o: Any?) {
        when (o) {
            // JSONObject.NULL is the library's placeholder for JSON null and must be written with
            // nullValue rather than through toString.
            null, JSONObject.NULL -> writer.nullValue()
            is JSONObject -> toJson(writer, o)
            is JSONArray -> {
                writer.beginArray()
                for (i in 0 until o.length()) writeValue(writer, o.opt(i))
                writer.endArray()
            }
            is Number -> writer.value(o)
            is Boolean -> writer.value(o)
            else -> writer.value(o.toString())
        }
    }
}
