/*
 * Result of one ad request as delivered to onSuccess; being a data class, it gets value-based
 * equals, hashCode and copy.
 */
package jp.co.weltalin.android.ads.adrequest

data class AdResponseData
internal constructor(
    val adUnitId: String?,
    val adType: String?,
    val responseCode: Int,
    val message: String?,
    val adJsonString: String?,
    val adNum: Int,
    val status: String?,
    val aCookie: String?,
    val requestId: String?,
    val omsdkJs: String?,
    val mimpsList: List<String>,
    val latencyLogUrl: String?,
)
