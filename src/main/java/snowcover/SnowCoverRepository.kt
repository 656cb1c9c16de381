package snowcover

/** The map information repository under the name the snow cover view model gives it. */
typealias SnowCoverRepository = c8.SnowCoverRepository
