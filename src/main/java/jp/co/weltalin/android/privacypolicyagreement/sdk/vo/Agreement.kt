package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

import com.squareup.moshi.Json

/**
 * 同意情報
 * @property[agreementId] 同意ID
 * @property[version] 同意バージョン
 * @property[status] 同意ステータス
 * @property[subAgreements] 追加同意情報
 */
data class Agreement(
    @field:Json(name = "agreement_id")
    val agreementId: Int,
    @field:Json(name = "version")
    val version: Int,
    @field:Json(name = "status")
    val status: PpaAgreementStatus,
    @field:Json(name = "sub_agreements")
    val subAgreements: List<SubAgreement>
) {
    /**
     * 追加同意情報
     * @property[subAgreementId] 同意ID
     * @property[version] 同意バージョン
     * @property[status] 同意ステータス
     */
    data class SubAgreement(
        @field:Json(name = "sub_agreement_id")
        val subAgreementId: Int,
        @field:Json(name = "version")
        val version: Int,
        @field:Json(name = "status")
        val status: PpaAgreementStatus
    )
}
