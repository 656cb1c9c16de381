package radar

/** The radar frame list under the name the rain view model gives it. */
typealias RadarFrameList = radarframe.RadarFrameList
