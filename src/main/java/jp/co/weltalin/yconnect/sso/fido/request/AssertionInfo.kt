/*
 * Serializable pairing of an id string with its nested assertion response.
 */
package jp.co.weltalin.yconnect.sso.fido.request

import kotlinx.serialization.Serializable

@Serializable
internal data class AssertionInfo(
    val id: String,
    val response: AssertionInfoResponse
)
