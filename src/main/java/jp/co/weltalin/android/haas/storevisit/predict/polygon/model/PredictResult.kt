/*
 * Links a gid to a double accuracy value, and both fields are required.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PredictResult(val gid: String, val accuracy: Double)
