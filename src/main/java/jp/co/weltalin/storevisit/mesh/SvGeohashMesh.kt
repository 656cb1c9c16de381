/*
 * Represents a geohash cell of precision 1 to 7, built either from a code string or by encoding a
 * latitude/longitude point. Encoding halves the world longitude and latitude ranges in turn,
 * packing five bits into each base-32 character. getCenter replays the same halving from the
 * characters to recover the cell's bounds and returns their midpoint. Both constructors end in the
 * init block, which checks the alphabet and then the length.
 */
package jp.co.weltalin.storevisit.mesh

import jp.co.weltalin.storevisit.mesh.entity.SvPoint

class SvGeohashMesh(override val code: String) : SvMesh() {
    /**
     * Encodes the point first, so the resulting code still goes through the init checks like any
     * other code.
     */
    constructor(location: SvPoint, level: Int) : this(getCode(location, level))

    companion object {
        private const val INVALID_LEVEL = -1

        private const val LEVEL_ONE = 1
        private const val LEVEL_TWO = 2
        private const val LEVEL_THREE = 3
        private const val LEVEL_FOUR = 4
        private const val LEVEL_FIVE = 5
        private const val LEVEL_SIX = 6
        private const val LEVEL_SEVEN = 7

        private const val MIN_LATITUDE_WORLD = -90.0
        private const val MAX_LATITUDE_WORLD = 90.0
        private const val MIN_LONGITUDE_WORLD = -180.0
        private const val MAX_LONGITUDE_WORLD = 180.0

        // A character's index in this string is its 5-bit value; getCode looks characters up by
        // index and getCenter reverses that with indexOf.
        private const val BASE32_STRING = "0123456789bcdefghjkmnpqrstuvwxyz"

        private const val MIN_SUPPORTED_LEVEL = LEVEL_ONE
        private const val MAX_SUPPORTED_LEVEL = LEVEL_SEVEN

        private fun isValidLatitude(lat: Double): Boolean {
            return MIN_LATITUDE_WORLD <= lat && lat <= MAX_LATITUDE_WORLD
        }

        private fun isValidLongitude(lon: Double): Boolean {
            return MIN_LONGITUDE_WORLD <= lon && lon <= MAX_LONGITUDE_WORLD
        }

        // 緯度経度とメッシュレベルからジオハッシュのコードを算出する
        private fun getCode(location: SvPoint, level: Int): String {
            // Points outside ±90/±180 and levels outside 1..7 fail here with
            // IllegalArgumentException, before any bits are computed.
            require(isValidLatitude(location.lat)) {
                "緯度が不正: actual=$location.lat"
            }
            require(isValidLongitude(location.lon)) {
                "経度が不正: actual=$location.lon"
            }
            require(level in MIN_SUPPORTED_LEVEL..MAX_SUPPORTED_LEVEL) {
                "メッシュレベルは${MIN_SUPPORTED_LEVEL}以上, ${MAX_SUPPORTED_LEVEL}以下である必要があります。実際のレベルは実際のレベルは" +
                        "${level}です。"
            }
            val builder = StringBuilder()
            // Index 0 is latitude and index 1 is longitude, matching bitRanges, so latLon selects
            // the axis in both lists.
            val location = listOf(location.lat, location.lon)
            // 各範囲は[最大値, 最小値]の順
            val bitRanges = listOf(
                mutableListOf(MAX_LATITUDE_WORLD, MIN_LATITUDE_WORLD),
                mutableListOf(MAX_LONGITUDE_WORLD, MIN_LONGITUDE_WORLD)
            )
            var latLon = 1 // 1 is for first longitude
            for (i in 0 until level) {
                var segmentIndex = 0
                for (j in 0 until 5) {
                    val middle =
                        (bitRanges[latLon][0] + bitRanges[latLon][1]) / 2
                    // A value exactly on the midpoint gives bit 0, so it falls in the lower half.
                    // Bit 1 overwrites the minimum (index 1) with middle and keeps the upper half;
                    // bit 0 overwrites the maximum and keeps the lower half.
                    val bit = if (location[latLon] > middle) 1 else 0
                    bitRanges[latLon][bit] = middle
                    // Bits enter most significant first. For (35.68, 139.77) the first five bits
                    // are lon 1, lat 1, lon 1, lat 0, lon 1 = 0b11101 = 29, which gives 'x'.
                    segmentIndex = segmentIndex shl 1 or bit
                    // The alternation carries across characters, and five is odd, so the second
                    // character starts with latitude.
                    latLon = latLon xor 1
                }
                builder.append(BASE32_STRING[segmentIndex])
            }
            return builder.toString()
        }
    }

    // 一意的にメッシュコードからメッシュレベルを算出できる
    override val level: Int
        get() = when (code.length) {
            // The level equals the code length. Any other length, including an empty code, maps to
            // INVALID_LEVEL, which the init block rejects.
            LEVEL_ONE -> LEVEL_ONE
            LEVEL_TWO -> LEVEL_TWO
            LEVEL_THREE -> LEVEL_THREE
            LEVEL_FOUR -> LEVEL_FOUR
            LEVEL_FIVE -> LEVEL_FIVE
            LEVEL_SIX -> LEVEL_SIX
            LEVEL_SEVEN -> LEVEL_SEVEN
            else -> INVALID_LEVEL
        }

    private fun isWithinSupportedLevel(): Boolean {
        return level != INVALID_LEVEL
    }

    /**
     * Uppercase letters and characters missing from BASE32_STRING make this return false.
     */
    private fun isWithinBase32String(): Boolean {
        for (element in code) {
            if (!BASE32_STRING.contains(element)) {
                return false
            }
        }
        return true
    }

    override fun getCenter(): SvPoint {
        // 各範囲は[最大値, 最小値]の順
        val bitRanges = listOf(
            mutableListOf(MAX_LATITUDE_WORLD, MIN_LATITUDE_WORLD),
            mutableListOf(MAX_LONGITUDE_WORLD, MIN_LONGITUDE_WORLD)
        )
        var latLon = 1 // 1 means longitude
        // Mirrors getCode: for each character, bits are read from bit 4 down to bit 0, and each
        // one narrows the current axis in the same direction the encoder chose, starting with
        // longitude.
        for (code in code) {
            // indexOf cannot return -1 here, because no instance exists unless init has accepted
            // every character.
            val segmentIndex = BASE32_STRING.indexOf(code)
            for (j in 4 downTo 0) {
                bitRanges[latLon][(segmentIndex shr j) and 1] =
                    (bitRanges[latLon][0] + bitRanges[latLon][1]) / 2
                latLon = latLon xor 1
            }
        }
        // After decoding, each range holds the cell's bounds on that axis, so these averages give
        // the cell centre.
        val resultLat =
            (bitRanges[0][0] + bitRanges[0][1]) / 2
        val resultLon =
            (bitRanges[1][0] + bitRanges[1][1]) / 2
        return SvPoint(resultLat, resultLon)
    }

    /**
     * Runs for both constructors. The alphabet check comes first, so a code that fails both checks
     * reports the alphabet message.
     */
    init {
        require(isWithinBase32String()) {
            "不正なメッシュコード: 小文字のBASE32で構成されていません。"
        }
        require(isWithinSupportedLevel()) {
            "不正なメッシュコード: サポート外のメッシュレベルです。"
        }
    }
}
