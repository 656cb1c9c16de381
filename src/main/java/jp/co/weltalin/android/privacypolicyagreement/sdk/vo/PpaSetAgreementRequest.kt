/*
 * Request body with a version and a status. forceUpdate is null unless it is given.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

import com.squareup.moshi.Json

internal data class PpaSetAgreementRequest(
    @Json(name = "version") val version: Int,
    @Json(name = "status") val status: PpaAgreementStatus,
    @Json(name = "force_update") val forceUpdate: Boolean? = null
)
