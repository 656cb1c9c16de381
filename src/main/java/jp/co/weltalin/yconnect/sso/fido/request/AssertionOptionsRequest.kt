/*
 * Serializable request for assertion options; callers pass session and ckey, while type and os
 * have defaults.
 */
package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

@Serializable
internal data class AssertionOptionsRequest(
    val type: String = "yconnect",
    val session: String,
    val ckey: String,
    val os: String = "Android"
)
