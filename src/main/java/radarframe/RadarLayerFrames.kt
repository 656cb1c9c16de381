package radarframe

/** The radar frame list under the name the rain-snow slider gives it. */
typealias RadarLayerFrames = RadarFrameList
