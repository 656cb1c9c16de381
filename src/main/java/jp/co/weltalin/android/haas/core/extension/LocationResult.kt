/*
 * Treats a location result as usable only if it has locations and none reports hasNaN.
 */
package jp.co.weltalin.android.haas.core.extension

import com.google.android.gms.location.LocationResult

fun LocationResult.hasValidLocation(): Boolean {
    return if (locations.isNotEmpty()) {
        if (locations.any { it.hasNaN() }) return false
        true
    } else {
        false
    }
}
