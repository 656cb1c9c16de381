package jp.co.weltalin.android.haas.storevisit.predict.common.model

/**
 * One location as stored (enciphered, as JSON) for store-visit prediction.
 */
data class GpsData(
    val time: Long,
    val lat: Double,
    val lng: Double,
    val accuracy: Float,
    val altitude: Double,
    val speed: Float,
)
