package jp.co.weltalin.android.haas.storevisit.predict.logging.model

import com.squareup.moshi.JsonClass

/**
 * ユーザが保有するMyspot情報
 *
 * @param lat Myspotの緯度.
 * @param lng Myspotの経度.
 * @param threshold 入店判定用、処理で利用する閾値
 */
@JsonClass(generateAdapter = true)
data class Myspot(
    val lat: Double,
    val lng: Double,
    val threshold: Int
)
