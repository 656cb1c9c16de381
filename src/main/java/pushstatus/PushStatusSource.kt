package pushstatus

import kotlinx.coroutines.flow.Flow
import unnamed.Area

/** The area of the device's current location, which the current-location pushes are for. */
fun interface PushStatusSource {
    fun getCurrentAreaCode(): Flow<Area>
}
