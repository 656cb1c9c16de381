/*
 * Extensions over Bluetooth LE scan results that turn each result's boot-relative timestamp into
 * wall-clock milliseconds and render results as display lines.
 */
package jp.co.weltalin.android.haas.storevisit.common.model

import android.bluetooth.le.ScanResult
import android.os.SystemClock
import encoding.BytesEncoder

/**
 * Null when the list is empty.
 */
fun List<ScanResult>.getMaxUnixTime(): Long? = map { it.getUnixTime() }.maxOrNull()
fun ScanResult.getUnixTime(): Long =
    System.currentTimeMillis() - (SystemClock.elapsedRealtime() - timestampNanos.div(1000 * 1000))
fun List<ScanResult>.toStringList(): ArrayList<String> {
    val list = arrayListOf<String>()
    forEach {
        list.add("${it.device.address},   ${it.rssi},   ${it.device.name}," +
                "   ${it.getAdv()}" +
                "                                      ")
    }
    return list
}

fun ScanResult.getAdv(): String {
    return this.scanRecord?.bytes?.let { BytesEncoder.encode(it) } ?: ""
}
