package areakey

/** A point whose area is looked up. */
data class AreaKey(val latitude: Double, val longitude: Double)
