/*
 * Serializable movement record; when decoding, a missing method becomes empty and a missing speed
 * becomes null.
 */
package jp.co.weltalin.storevisit.encipher.entity

import kotlinx.serialization.Serializable

@Serializable
data class MovementEntity(
    val method: String = "",
    val speed: Double? = null
)
