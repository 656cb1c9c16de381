package geo

/** The cell of a point, under the name the rain view model gives the geohash encoder. */
typealias PointCodec = geohash.GeoHashEncoder
