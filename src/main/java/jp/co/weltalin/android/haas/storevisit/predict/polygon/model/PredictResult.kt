package jp.co.weltalin.android.haas.storevisit.predict.polygon.model

import unnamed.JsonModel

/**
 * Both gid and accuracy must be present and non-null in the JSON.
 */
@JsonModel(generateAdapter = true)
data class PredictResult(val gid: String, val accuracy: Double)
