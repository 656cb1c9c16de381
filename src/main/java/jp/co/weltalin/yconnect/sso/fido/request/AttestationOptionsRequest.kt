/*
 * Serializable body carrying a session and ckey, with type defaulted and sdkVersion optional (null
 * by default).
 */
package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

@Serializable
internal data class AttestationOptionsRequest(
    val type: String = "yconnect",
    val session: String,
    val ckey: String,
    val sdkVersion: String? = null,
)
