package unnamed

/**
 * The device's location setting and permissions when a fix's prediction is sent (StoreVisitPredictor).
 */
data class LocationPermissionState(
    val locationEnabled: Boolean,
    val coarseLocation: Boolean,
    val fineLocation: Boolean,
    val gpsProvider: Boolean,
    val networkProvider: Boolean,
)
