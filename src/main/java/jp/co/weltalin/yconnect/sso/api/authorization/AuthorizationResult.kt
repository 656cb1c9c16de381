/*
 * Serializable authorization result holding a code, an ID token and an optional service URL.
 */
package jp.co.weltalin.yconnect.sso.api.authorization

import java.io.Serializable

data class AuthorizationResult(
    val code: String,
    val idToken: String,
    val serviceUrl: String?
) : Serializable
