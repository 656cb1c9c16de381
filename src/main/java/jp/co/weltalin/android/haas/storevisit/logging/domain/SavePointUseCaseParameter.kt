/*
 * Carries the access token for the myspot lookup, which may be null.
 */
package jp.co.weltalin.android.haas.storevisit.logging.domain

data class SavePointUseCaseParameter(
    val accessToken: String?
)
