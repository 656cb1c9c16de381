/*
 * Beacon target and headers; @JvmOverloads lets Java callers omit the defaulted listener and
 * cacheBusterEnabled.
 */
package jp.co.weltalin.android.ads.beacon

data class BeaconRequestData
@JvmOverloads internal constructor(
    val url: String,
    val header: Map<String, String?>?,
    val listener: BeaconRequestListener? = null,
    val cacheBusterEnabled: Boolean = false
)
