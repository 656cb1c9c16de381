package jp.co.weltalin.android.haas.storevisit.predict.polygon.model

import unnamed.JsonModel
import unnamed.JsonField

/**
 * These are serialized under the short keys ver and val, not under the property names.
 */
@JsonModel(generateAdapter = true)
data class PublicKeyData(
    @JsonField(name = "ver") val version: Int,
    @JsonField(name = "val") val value: String
)
