package unnamed

/**
 * Where a notification tap leads; NotificationIntentDispatcher reads it by name from
 * EXTRA_DESTINATION.
 */
enum class LaunchTarget {
    DETAIL,
    DETAIL_EXPANDED,
    RADAR_RAIN,
    RADAR_QUAKE,
    RADAR_TYPHOON,
    RADAR_TSUNAMI,
    WEB,
    SCHEME,
}
