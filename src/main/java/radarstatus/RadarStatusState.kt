package radarstatus

/** The radar status under the name the status observer gives it. */
typealias RadarStatusState = radar.RadarStatus
