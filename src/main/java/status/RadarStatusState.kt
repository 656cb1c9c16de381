package status

/** The radar status under the name the radar screen gives it. */
typealias RadarStatusState = radar.RadarStatus
