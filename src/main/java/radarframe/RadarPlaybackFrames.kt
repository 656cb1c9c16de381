package radarframe

/** The radar frame list under the name the snow-depth slider gives it. */
typealias RadarPlaybackFrames = RadarFrameList
