package geohash

/**
 * Geohash (base 32, bits alternating longitude then latitude). Seven characters name a cell of
 * about 150 m, the precision the reverse geocoder is asked at.
 */
object GeoHashEncoder {
    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

    fun encode(latitude: Double, longitude: Double, length: Int = 7): String {
        val lat = doubleArrayOf(-90.0, 90.0)
        val lon = doubleArrayOf(-180.0, 180.0)
        val hash = StringBuilder()
        var bit = 0
        var ch = 0
        var even = true
        while (hash.length < length) {
            val range = if (even) lon else lat
            val value = if (even) longitude else latitude
            val mid = (range[0] + range[1]) / 2
            ch = ch shl 1
            if (value >= mid) { ch = ch or 1; range[0] = mid } else range[1] = mid
            even = !even
            if (++bit == 5) { hash.append(BASE32[ch]); bit = 0; ch = 0 }
        }
        return hash.toString()
    }

    /** The centre of the cell [hash] names: (latitude, longitude). */
    fun decode(hash: String): Pair<Double, Double> {
        val lat = doubleArrayOf(-90.0, 90.0)
        val lon = doubleArrayOf(-180.0, 180.0)
        var even = true
        for (c in hash) {
            val cd = BASE32.indexOf(c)
            require(cd >= 0) { "not a geohash: $hash" }
            for (shift in 4 downTo 0) {
                val range = if (even) lon else lat
                val mid = (range[0] + range[1]) / 2
                if ((cd shr shift) and 1 == 1) range[0] = mid else range[1] = mid
                even = !even
            }
        }
        return (lat[0] + lat[1]) / 2 to (lon[0] + lon[1]) / 2
    }
}
