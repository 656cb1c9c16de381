package geo

data class GeoCoordinate(val latitude: Double, val longitude: Double)
