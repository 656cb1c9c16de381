/*
 * Holds a device name and integer version; both have defaults, so no arguments are needed.
 */
package jp.co.weltalin.storevisit.entity

data class DeviceEntity(
    val name: String = "",
    val version: Int = 0
)
