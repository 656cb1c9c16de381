package notice

/** The radar notice under the name the radar screen's fetch gives it. */
typealias ReloadMessage = domain.RadarNotice
