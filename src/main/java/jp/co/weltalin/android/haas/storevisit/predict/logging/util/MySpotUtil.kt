/*
 * Decides whether the newest fix in a location result lies within any saved spot, comparing the
 * distance in meters from Location.distanceBetween against each spot's threshold.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.util

import android.location.Location

import com.google.android.gms.location.LocationResult

import jp.co.weltalin.android.haas.storevisit.predict.logging.model.Myspot

private fun distanceBetween(
    startLatitude: Double,
    startLongitude: Double,
    endLatitude: Double,
    endLongitude: Double
): Float {
    val distance = FloatArray(1)
    Location.distanceBetween(
        startLatitude, startLongitude, endLatitude, endLongitude, distance
    )
    return distance[0]
}

fun isLocatedInMyspot(gps: LocationResult, myspotList: List<Myspot>): Boolean {
    if (myspotList.isNotEmpty()) {
        myspotList.forEach {
            // A result with no last location skips every spot, so the function returns false.
            val location = gps.lastLocation ?: return@forEach
            val distance = distanceBetween(
                location.latitude,
                location.longitude,
                it.lat,
                it.lng
            )
            // The bound is inclusive, so a spot at exactly its threshold counts, and the first
            // match ends the scan.
            if (distance <= it.threshold) return true
        }
    }
    return false
}
