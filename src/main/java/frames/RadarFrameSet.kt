package frames

/** The radar frame list under the name the lightning timeline gives it. */
typealias RadarFrameSet = radarframe.RadarFrameList
