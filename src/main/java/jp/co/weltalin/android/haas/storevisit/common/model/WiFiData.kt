/*
 * Wi-Fi counterparts of the BLE scan helpers: a wall-clock time per result and display lines of
 * BSSID, level, frequency and SSID.
 */
package jp.co.weltalin.android.haas.storevisit.common.model

import android.net.wifi.ScanResult
import android.os.SystemClock

fun List<ScanResult>.getMaxUnixTime(): Long? = map { it.getUnixTime() }.maxOrNull()
fun ScanResult.getUnixTime(): Long =
    System.currentTimeMillis() - (SystemClock.elapsedRealtime() - timestamp.div(1000))
fun List<ScanResult>.toStringList(): ArrayList<String> {
    val list = arrayListOf<String>()
    forEach {
        list.add("${it.BSSID},   ${it.level},  ${it.frequency},  ${it.SSID}" +
                "                                      ")
    }
    return list
}
