package common

import adapter.DateJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Date

/** Reads and writes dates in JSON as [DateJsonAdapter.dateFormat] strings. */
object DateAdapter : JsonAdapter<Date>() {
    override fun toJson(writer: JsonWriter, value: Date?) {
        writer.value(value?.let { synchronized(DateJsonAdapter.dateFormat) { DateJsonAdapter.dateFormat.format(it) } })
    }

    override fun fromJson(reader: JsonReader): Date? =
        synchronized(DateJsonAdapter.dateFormat) { DateJsonAdapter.dateFormat.parse(reader.nextString()) }
}
