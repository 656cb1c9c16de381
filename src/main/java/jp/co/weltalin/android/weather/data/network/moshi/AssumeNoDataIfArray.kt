package jp.co.weltalin.android.weather.data.network.moshi

import com.squareup.moshi.JsonQualifier

/**
 * このアノテーションを付与したフィールドにおいて、配列を返却された場合データなしとみなす。
 */
@JsonQualifier
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class AssumeNoDataIfArray
