/*
 * Serializable credential response carrying client data, attestation object and transport names;
 * unlike CredentialInfo, no field has a default.
 */
package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

@Serializable
data class CredentialInfoResponse(
    val clientDataJSON: String,
    val attestationObject: String,
    val transports: List<String>
)
