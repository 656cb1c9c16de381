package reload

/** The radar notice under the name the notice line gives it. */
typealias ReloadMessage = domain.RadarNotice
