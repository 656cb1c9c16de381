/*
 * Helpers shared by the moment code. They reduce Wi‑Fi scans to comparable form, match BSSIDs
 * within an RSSI tolerance, and divide with 0.0 when the denominator is not positive.
 */
package jp.co.weltalin.storevisit.moment.common.function

import jp.co.weltalin.storevisit.moment.common.entity.Wifi
import jp.co.weltalin.storevisit.moment.common.entity.WifiSetObject
import kotlin.math.abs

internal fun List<Wifi>.bssids() = map { it.bssid }

internal fun divOrZero(a: Number, b: Number): Double {
    return if (b.toDouble() > 0) {
        a.toDouble() / b.toDouble()
    } else 0.0
}

internal fun WifiSetObject.equal(other: WifiSetObject, withInRssi: Double): Boolean {
    val withinRssi = abs(other.rssi - this.rssi) <= withInRssi
    return this.bssid == other.bssid && withinRssi
}

/**
 * Keeps entries of this list that have a partner in other with the same BSSID and an RSSI gap no
 * larger than withInRssi.
 */
internal fun List<WifiSetObject>.intersect(other: List<WifiSetObject>, withInRssi: Double): Set<WifiSetObject> {
    return mapNotNull { if (other.any { next -> it.equal(next, withInRssi) }) it else null }.toSet()
}

/**
 * Keeps only entries whose first BSSID octet has bit 0x02 clear, which marks a universally
 * administered MAC. For example "a4" passes and "02" is dropped, and leading characters that are
 * not hex make toLong throw.
 */
internal fun List<Wifi>.filterGlobalAddress(): List<Wifi> = filter {
    if (it.bssid.length <= 2) return@filter false

    val gl = it.bssid.substring(IntRange(0, 1)).toLong(16)
    val mask: Long = GL_BIT.toLong() shl 1
    gl and mask == (0).toLong()
}

/**
 * Shifts RSSI so that -95 dBm or weaker becomes 0. For example, -60 becomes 35.
 */
internal fun tweakRssi(rssi: Int): Int {
    return if (rssi > CUT_OFF_RSSI) rssi - CUT_OFF_RSSI else 0
}

internal const val CUT_OFF_RSSI = -95
internal const val GL_BIT = 0x01
