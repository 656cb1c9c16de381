/*
 * Holds three strings, method, encdata and kver, each defaulting to empty.
 */
package jp.co.weltalin.storevisit.entity

data class PoiEntity(
    val method: String = "",
    val encdata: String = "",
    val kver: String = ""
)
