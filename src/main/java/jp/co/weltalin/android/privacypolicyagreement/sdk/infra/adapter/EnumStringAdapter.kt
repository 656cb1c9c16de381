/*
 * Builds a Moshi adapter that writes a StringValued enum as its string value and reads a string
 * back by matching it against the constants of T.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.infra.adapter

import common.StringValued

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * StringValuedを実装しているEnumを永続化する場合のアダプター
 */
internal inline fun <reified T> createEnumStringJsonAdapter(): JsonAdapter<Enum<*>> where T : Enum<T>, T : StringValued =
    object : JsonAdapter<Enum<*>>() {
        @ToJson
        override fun toJson(writer: JsonWriter, value: Enum<*>?) {
            writer.value((value as StringValued?)?.toValue())
        }

        @FromJson
        override fun fromJson(reader: JsonReader): Enum<*>? {
            val value = reader.nextString()
            // Matching uses exact string equality, so an unknown or differently cased string
            // returns null, and if two constants share a value, the first declared one wins.
            return enumValues<T>().firstOrNull {
                it.toValue() == value
            }
        }
    }
