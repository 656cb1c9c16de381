package unnamed

/** The rainband feature the rainband API answers for a feature id (null: none now). */
data class RainbandResponse(val featureId: String?)
