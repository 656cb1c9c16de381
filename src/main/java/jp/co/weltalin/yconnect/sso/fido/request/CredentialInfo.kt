/*
 * Serializable credential payload pairing id and raw id with a nested response; type falls back to
 * "public-key" when omitted.
 */
package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

@Serializable
internal data class CredentialInfo(
    val id: String,
    val rawId: String,
    val response: CredentialInfoResponse,
    val type: String = "public-key"
)
