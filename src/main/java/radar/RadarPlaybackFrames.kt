package radar

/** The radar frame list under the name the snow-depth view model gives it. */
typealias RadarPlaybackFrames = radarframe.RadarFrameList

/** The time of the list's observation, the newest data it holds (later frames are forecasts). */
val RadarPlaybackFrames.latestTime: Long get() = baseTime
