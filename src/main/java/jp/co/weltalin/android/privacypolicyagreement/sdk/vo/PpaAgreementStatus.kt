/*
 * Agreement states, each carrying the integer that toValue returns: 0, 1 or 2.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

import converter.ValueConvertible

enum class PpaAgreementStatus(private val statusNum: Int) : ValueConvertible {
    NOT_REGISTERED(0),
    AGREE(1),
    DISAGREE(2);

    override fun toValue(): Int = statusNum
}
