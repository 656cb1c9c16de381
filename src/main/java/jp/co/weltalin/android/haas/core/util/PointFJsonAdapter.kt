/*
 * Converts android.graphics.PointF to and from a JSON object with numeric "x" and "y" fields. A
 * null point maps to JSON null, and malformed input reads as null.
 */
package jp.co.weltalin.android.haas.core.util

import android.graphics.PointF
import org.json.JSONException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class PointFJsonAdapter {
    companion object {
        private const val KEY_X = "x"
        private const val KEY_Y = "y"
    }

    @FromJson
    fun fromJson(reader: JsonReader): PointF? {
        return (reader.readJsonValue() as? Map<Any?, Any?>)?.let {
            try {
                // Coordinates come back from readJsonValue as numbers and are narrowed to Float. A
                // missing or non-numeric coordinate returns null for the whole point; for example,
                // {"x":1,"y":"2"} gives null.
                val x = (it[KEY_X] as? Number)?.toFloat() ?: return null
                val y = (it[KEY_Y] as? Number)?.toFloat() ?: return null
                return PointF(x, y)
            } catch (e: JSONException) {
                null
            }
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: PointF?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name(KEY_X)
        writer.value(value.x)
        writer.name(KEY_Y)
        writer.value(value.y)
        writer.endObject()
    }
}
