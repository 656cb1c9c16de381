/*
 * Builds a Moshi adapter that writes an IntValued enum as its integer value and reads an integer
 * back by matching it against the constants of T.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.infra.adapter

import common.IntValued

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * IntValuedを実装しているEnumを永続化する場合のアダプター
 */
internal inline fun <reified T> createEnumIntJsonAdapter(): JsonAdapter<Enum<*>> where T : Enum<T>, T : IntValued =
    object : JsonAdapter<Enum<*>>() {
        @ToJson
        override fun toJson(writer: JsonWriter, value: Enum<*>?) {
            writer.value((value as IntValued?)?.toValue())
        }

        @FromJson
        override fun fromJson(reader: JsonReader): Enum<*>? {
            val value = reader.nextInt()
            // An integer that matches no constant of T yields null rather than an error, and if
            // two constants share a value, the first declared one wins.
            return enumValues<T>().firstOrNull {
                it.toValue() == value
            }
        }
    }
