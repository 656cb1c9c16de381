/*
 * Deserializes a status, an error message and an optional url from a server response.
 */
package jp.co.weltalin.yconnect.sso.fido.response

import kotlinx.serialization.Serializable

@Serializable
internal data class AttestationResultResponse(
    val status: String,
    val errorMessage: String,
    val url: String? = null
)
