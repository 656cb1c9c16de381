/*
 * Bundles the inputs for one ad request: the caller-supplied context, unit ID, token, custom
 * parameters, IFA and opt-out values from the service, debug flag and listener, plus four fields
 * fixed in the class body. equals, hashCode and toString are hand-written over the same twelve
 * fields in the same order, so two instances built from equal inputs compare equal and hash alike.
 * The internal constructor means only this module can create instances.
 */
package jp.co.weltalin.android.ads.adrequest

import android.content.Context

class AdRequestData
internal constructor(
    val context: Context,
    val adUnitId: String,
    val accessToken: String?,
    val customParameter: Map<String, String>?,
    val ifaFromService: String?,
    val optoutFromService: Boolean?,
    val isDebug: Boolean,
    val listener: AdRequestListener?
) {
    // These four are not constructor inputs, so every instance carries the same values and they
    // never make two instances differ in equals or hashCode.
    val sdkVersionName: String? = "8.19.2"
    val bucketId: String? = null
    val themeType: Int = -1
    val targetEndPoint: String? = null

    // Standard 31-multiplier fold over the same fields equals checks; a null field adds 0 and
    // isDebug adds 1 or 0, so adding a field to equals without adding it here keeps the contract
    // only by luck.
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + adUnitId.hashCode()
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        result = 31 * result + (sdkVersionName?.hashCode() ?: 0)
        result = 31 * result + (bucketId?.hashCode() ?: 0)
        result = 31 * result + (customParameter?.hashCode() ?: 0)
        result = 31 * result + themeType
        result = 31 * result + (ifaFromService?.hashCode() ?: 0)
        result = 31 * result + (optoutFromService?.hashCode() ?: 0)
        result = 31 * result + (targetEndPoint?.hashCode() ?: 0)
        result = 31 * result + (if (isDebug) 1 else 0)
        result = 31 * result + (listener?.hashCode() ?: 0)
        return result
    }

    // Prints every field, including the four fixed ones, in the same order as equals.
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AdRequestData(context=").append(context)
                .append(", adUnitId=").append(adUnitId)
                .append(", accessToken=").append(accessToken)
                .append(", sdkVersionName=").append(sdkVersionName)
                .append(", bucketId=").append(bucketId)
                .append(", customParameter=").append(customParameter)
                .append(", themeType=").append(themeType)
                .append(", ifaFromService=").append(ifaFromService)
                .append(", optoutFromService=").append(optoutFromService)
                .append(", targetEndPoint=").append(targetEndPoint)
                .append(", isDebug=").append(isDebug)
                .append(", listener=").append(listener)
                .append(")")
        return sb.toString()
    }

    // After the identity and type shortcuts, each field is compared with ==, so customParameter
    // matches by map content and listener by its own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AdRequestData) {
            return false
        }
        if (this.context != other.context) return false
        if (this.adUnitId != other.adUnitId) return false
        if (this.accessToken != other.accessToken) return false
        if (this.sdkVersionName != other.sdkVersionName) return false
        if (this.bucketId != other.bucketId) return false
        if (this.customParameter != other.customParameter) return false
        if (this.themeType != other.themeType) return false
        if (this.ifaFromService != other.ifaFromService) return false
        if (this.optoutFromService != other.optoutFromService) return false
        if (this.targetEndPoint != other.targetEndPoint) return false
        if (this.isDebug != other.isDebug) return false
        if (this.listener != other.listener) return false

        return true
    }


}
