/*
 * Holds a spot's latitude, longitude and integer threshold, read from the capitalized keys "Lat",
 * "Lon", "Threshold".
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyspotResponse(
    /**
     * lat
     */
    val Lat: Double,
    /**
     * lng
     */
    val Lon: Double,
    /**
     * 入店判定用、処理で利用する閾値
     */
    val Threshold: Int
)
