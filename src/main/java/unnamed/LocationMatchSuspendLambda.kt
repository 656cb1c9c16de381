package unnamed

import kotlin.math.hypot
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits how the location relates to the center for the granted permission;
 * fine locations need to be closer to the center than coarse ones to match.
 */
internal val locationMatchTransform:
    suspend FlowCollector<LocationMatchState>.(LocationPermission, Coordinate?, Coordinate) -> Unit =
    { permission, center, location ->
        val state = if (permission == LocationPermission.NONE) {
            LocationMatchState.NO_PERMISSION
        } else {
            val distance = if (center != null) {
                // Planar distance in degrees: differences of 0.0006 and 0.0008 give exactly 0.001,
                // which is not a fine match.
                hypot(center.latitude - location.latitude, center.longitude - location.longitude)
            } else {
                // Without a center nothing can match, and only the permission level is reported.
                null
            }
            if (permission == LocationPermission.FINE) {
                if (distance != null && distance < 0.001) {
                    LocationMatchState.MATCH_CENTER_FINE
                } else {
                    LocationMatchState.PERMITTED_FINE
                }
            } else {
                // The coarse threshold is 15 times the fine one.
                if (distance != null && distance < 0.015) {
                    LocationMatchState.MATCH_CENTER_COARSE
                } else {
                    LocationMatchState.PERMITTED_COARSE
                }
            }
        }
        emit(state)
    }
