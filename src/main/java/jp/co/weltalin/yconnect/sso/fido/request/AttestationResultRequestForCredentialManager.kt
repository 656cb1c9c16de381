/*
 * Serializable request body with the same fields and defaults as AttestationResultRequest, except
 * that credentialInfo is a raw JsonObject.
 */
package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class AttestationResultRequestForCredentialManager(
    val credentialInfo: JsonObject,
    val redirectUrl: String = "https://login.example/v2/authorization",
    val dispName: String,
    val from: String = "app_cushion",
    val os: String = "Android",
    val type: String = "yconnect",
    val ckey: String,
    val src: String = "yconnectv2",
)
