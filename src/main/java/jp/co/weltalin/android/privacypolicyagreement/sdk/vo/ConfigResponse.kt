/*
 * Holds the SDK configuration that Moshi reads from JSON: whether Android is active, the agreement
 * version, the settings for each agreement and the timeouts for getting and putting PPA data. Each
 * property reads the JSON key of the same name.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

import com.squareup.moshi.Json

import java.util.Date

/**
 * 設定値
 * @property[timeout] 接続タイムアウト時間
 * @property[agreements] 同意情報
 */
data class ConfigResponse(
    @Json(name = "isActive")
    val isActive: IsActive,
    @Json(name = "agreementVersion")
    val agreementVersion: Int,
    @Json(name = "agreements")
    val agreements: List<Agreements>,
    @Json(name = "timeout")
    val timeout: Timeout,
) {
    /**
     * タイムアウト
     * @property[getPpa] PPA情報取得タイムアウト時間
     * @property[putPpa] PPA情報更新タイムアウト時間
     */
    data class Timeout(
        @Json(name = "getPpa")
        val getPpa: Long,
        @Json(name = "putPpa")
        val putPpa: Long,
    )

    /**
     * 有効性
     * @property[android] 有効性
     */
    data class IsActive(
        @Json(name = "android")
        val android: Boolean,
    )

    /**
     * Settings for one agreement: its type, a cache lifetime in seconds and a start and end Date.
     */
    data class Agreements(
        @Json(name = "cacheDurationSec")
        val cacheDurationSec: Int,
        @Json(name = "agreementType")
        val agreementType: AgreementType,
        @Json(name = "periodStart")
        val periodStart: Date,
        @Json(name = "periodEnd")
        val periodEnd: Date,
    )
}
