package snowcover

/** The snow cover map's information under the name its view model gives it. */
typealias SnowCoverInfo = c8.SnowCoverInfo
