/*
 * Internal settings: agreement version, cache duration in seconds, agreement type and two
 * timeouts.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

internal data class CurrentConfig(
    val agreementVersion: Int,
    val cacheDurationSec: Int,
    val agreementType: AgreementType,
    val getPpaTimeout: Long,
    val putPpaTimeout: Long
)
