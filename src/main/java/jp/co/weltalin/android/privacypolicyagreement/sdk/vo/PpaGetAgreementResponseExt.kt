/*
 * True when at least one agreement has status AGREE; an empty list gives false.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

fun PpaGetAgreementResponse.isAgree(): Boolean =
    agreements.any { it.status == PpaAgreementStatus.AGREE }
