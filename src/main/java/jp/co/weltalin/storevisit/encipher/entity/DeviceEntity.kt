/*
 * Serializable name and version record; missing keys decode as an empty string and zero.
 */
package jp.co.weltalin.storevisit.encipher.entity

import kotlinx.serialization.Serializable

@Serializable
data class DeviceEntity(
    val name: String = "",
    val version: Int = 0
)
