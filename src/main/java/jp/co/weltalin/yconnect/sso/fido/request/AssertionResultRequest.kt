/*
 * Serializable body pairing an assertionInfo with a ckey; type, redirectUrl and src fall back to
 * fixed defaults unless a caller overrides them.
 */
package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

@Serializable
internal data class AssertionResultRequest(
    val type: String = "yconnect",
    val assertionInfo: AssertionInfo,
    val redirectUrl: String = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/authorization",
    val ckey: String,
    val src: String = "yconnectv2",
)
