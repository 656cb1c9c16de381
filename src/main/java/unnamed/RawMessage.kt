package unnamed

/**
 * The push settings as they stand when a message arrives: [areaId] is the push area ("current"
 * for the device location), whose screen a notification opens.
 */
class RawMessage(@JvmField val areaId: String) {
    val isCurrentLocation: Boolean get() = areaId == "current"
}
