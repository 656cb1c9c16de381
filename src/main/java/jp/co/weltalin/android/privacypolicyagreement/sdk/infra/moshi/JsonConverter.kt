/*
 * Holds one shared Moshi instance for this SDK's value objects. Dates go through DateAdapter, and
 * four anonymous enum adapters each read a token and look it up among one enum's constants by its
 * declared value. These adapters write the value from toValue() instead of the enum name. Unlike
 * the generic factories in the adapter package, they throw on an unrecognized value instead of
 * returning null. Other Kotlin classes are bound by the reflective factory that is added last.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.infra.moshi

import common.DateAdapter
import common.IntValued
import common.StringValued

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.Date

import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.AgreementType
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentItemType
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentType
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.PpaAgreementStatus

/**
 * Jsonシリアライズ用コンバーター
 */
internal object JsonConverter {

    val moshi: Moshi = Moshi.Builder()
        // DateAdapterの追加
        .add(Date::class.java, DateAdapter)
        // Enumを直列化した場合、デフォルトでは`name`単位で処理されるので、しかるべき値に変換する処理を追加
        .add(object : JsonAdapter<Enum<*>>() {
            @ToJson
            override fun toJson(writer: JsonWriter, value: Enum<*>?) {
                writer.value((value as StringValued?)?.toValue())
            }

            // Reads a JSON string and returns the AgreementType constant whose toValue() equals
            // it. An unknown string throws IllegalArgumentException naming the value, so a bad
            // payload fails the whole parse instead of leaving a null field.
            @FromJson
            override fun fromJson(reader: JsonReader): Enum<*>? {
                val value = reader.nextString()
                return AgreementType.values().firstOrNull {
                    it.toValue() == value
                } ?: throw IllegalArgumentException("AgreementType: $value is invalid.")
            }
        })
        .add(object : JsonAdapter<Enum<*>>() {
            @ToJson
            override fun toJson(writer: JsonWriter, value: Enum<*>?) {
                writer.value((value as StringValued?)?.toValue())
            }

            @FromJson
            override fun fromJson(reader: JsonReader): Enum<*>? {
                val value = reader.nextString()
                return ContentType.values().firstOrNull {
                    it.toValue() == value
                } ?: throw IllegalArgumentException("ContentType: $value is invalid.")
            }
        })
        .add(object : JsonAdapter<Enum<*>>() {
            @ToJson
            override fun toJson(writer: JsonWriter, value: Enum<*>?) {
                writer.value((value as StringValued?)?.toValue())
            }

            @FromJson
            override fun fromJson(reader: JsonReader): Enum<*>? {
                val value = reader.nextString()
                return ContentItemType.values().firstOrNull {
                    it.toValue() == value
                } ?: throw IllegalArgumentException("ContentItemType: $value is invalid.")
            }
        })
        .add(object : JsonAdapter<Enum<*>>() {
            @ToJson
            override fun toJson(writer: JsonWriter, value: Enum<*>?) {
                writer.value((value as IntValued?)?.toValue())
            }

            @FromJson
            override fun fromJson(reader: JsonReader): Enum<*>? {
                // Reads an integer rather than a string, because PpaAgreementStatus is IntValued.
                // A token that is not an int makes nextInt throw before the lookup runs.
                val value = reader.nextInt()
                return PpaAgreementStatus.values().firstOrNull {
                    it.toValue() == value
                } ?: throw IllegalArgumentException("PpaAgreementStatus: $value is invalid.")
            }
        })
        .add(KotlinJsonAdapterFactory())
        .build()
}
