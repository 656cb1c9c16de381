package jp.co.weltalin.android.haas.storevisit.predict.logging.domain

/**
 * @param accessToken access token for myspot
 */
data class SavePointUseCaseParameter(
    val accessToken: String?
)
