/*
 * An agreement group's identifier and its list of agreements, read from JSON by Moshi.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

import com.squareup.moshi.Json

data class PpaGetAgreementResponse(
    @Json(name = "agreement_group_id") val agreementGroupId: String,
    @Json(name = "agreements") val agreements: List<Agreement>
)
