package jp.co.weltalin.android.haas.storevisit.predict.logging.domain

/**
 * @param option optional parameter
 */
data class SendPointUseCaseParameter(
    val option: Map<String, String>
)
