/*
 * Serializable record of three strings, method, encdata and kver, each of which becomes empty when
 * missing during decoding.
 */
package jp.co.weltalin.storevisit.encipher.entity

import kotlinx.serialization.Serializable

@Serializable
data class PoiEntity(
    val method: String = "",
    val encdata: String = "",
    val kver: String = "",
)
