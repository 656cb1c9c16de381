package jp.co.weltalin.android.haas.storevisit.polygon.domain

/**
 * PredictPolygonのパラメータ
 */
data class PredictPolygonUseCaseParameter(
    val accessToken: String?
)
