/*
 * Sorts a GPS fix into one of four ValidateResult cases. A fix with accuracy outside 0 to 30 is
 * rejected first. Then the speed implied since the previous fix is checked, and finally whether
 * the fix falls inside any spot's threshold distance.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData
import jp.co.weltalin.android.haas.storevisit.predict.logging.model.Myspot
import jp.co.weltalin.android.haas.storevisit.predict.polygon.util.CoordinateUtil
import kotlin.math.abs

class ValidateLocationRepository {
    sealed class ValidateResult {
        data class FastMovement(val speed: Float) : ValidateResult()
        object Available : ValidateResult()
        object Myspot : ValidateResult()
        object InvalidAccuracy : ValidateResult()
    }

    companion object {
        private const val MIN_ACCURACY = 0.0
        private const val MAX_ACCURACY = 30.0
        private const val FAST_MOVEMENT_THRESHOLD = 6.33
    }

    /**
     * Returns true at the first spot whose threshold covers the distance, inclusive of the
     * threshold itself. An empty list gives false.
     */
    private fun isLocatedInMyspot(location: GpsData, myspotList: List<Myspot>): Boolean {
        if (myspotList.isNotEmpty()) {
            for (myspot in myspotList) {
                if (
                    CoordinateUtil.distanceBetween(
                            location.lat,
                            location.lng,
                            myspot.lat,
                            myspot.lng
                        ) <= myspot.threshold
                ) {
                    return true
                }
            }
        }
        return false
    }

    // Distance per second; the timestamps are in milliseconds
    private fun predictSpeed(gps1: GpsData, gps2: GpsData): Float {
        val elapsedTimeMillis = abs(gps2.time - gps1.time)

        // Equal timestamps would divide by zero, so they return infinity instead. Infinity always
        // meets the threshold, so the fix is reported as FastMovement.
        if (elapsedTimeMillis == 0L) {
            return Float.POSITIVE_INFINITY
        }

        val distance = CoordinateUtil.distanceBetween(gps1.lat, gps1.lng, gps2.lat, gps2.lng)
        // Converts milliseconds to seconds: 100 distance units over 10000 ms gives 10.0. That is
        // at or above 6.33, so the fix counts as fast.
        return distance * 1000 / elapsedTimeMillis
    }

    fun validate(
            location: GpsData,
            lastLocation: GpsData?,
            myspotList: List<Myspot>
    ): ValidateResult {
        // Both bounds are inclusive, so an accuracy of exactly 30.0 passes.
        if (location.accuracy in MIN_ACCURACY..MAX_ACCURACY) {
            if (lastLocation != null) {
                val speed = predictSpeed(lastLocation, location)
                if (speed >= FAST_MOVEMENT_THRESHOLD) {
                    return ValidateResult.FastMovement(speed)
                }
            }

            // Reached only when there is no previous fix or the speed is under the threshold. A
            // fast fix inside a spot is therefore reported as FastMovement.
            return if (isLocatedInMyspot(location, myspotList)) {
                ValidateResult.Myspot
            } else {
                ValidateResult.Available
            }
        }

        return ValidateResult.InvalidAccuracy
    }
}
