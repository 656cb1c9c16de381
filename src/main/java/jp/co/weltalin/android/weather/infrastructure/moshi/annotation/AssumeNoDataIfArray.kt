package jp.co.weltalin.android.weather.infrastructure.moshi.annotation

import com.squareup.moshi.JsonQualifier

/**
 * 配列で返された値をデータなしとして扱うためのQualifier
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class AssumeNoDataIfArray
