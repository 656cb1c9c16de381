package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The app's own Moshi adapters: a field marked AssumeNoDataIfArray that the API answers with an
 * array (its way of saying "no data") reads as null.
 */
object JsonAdapters : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val qualifier = annotations.firstOrNull { it.annotationClass.simpleName == "AssumeNoDataIfArray" } ?: return null
        val delegate = moshi.adapter<Any>(type, annotations - qualifier)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? =
                if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) null.also { reader.skipValue() } else delegate.fromJson(reader)

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }
}

/** The same factory, as the disaster repository names it. */
val JsonAdapterFactory: JsonAdapter.Factory get() = JsonAdapters
