/*
 * Models the Japanese regional mesh code (日本地域メッシュコード) at levels 1 to 6. The code length fixes the
 * level: 4, 6 and 8 digits for the first three levels, then one quadrant digit for each further
 * level. getCode turns a point into a code by taking each level's cell index in minutes, and later
 * in seconds, and passing the remainder on to the next level. center rebuilds the south-west
 * corner by summing per-level offsets from getSouthWestCoordinate, then adds half a cell.
 * getParent re-encodes centerPoint at a coarser level, and getChildren appends suffix digits. All
 * side lengths are in arc-seconds.
 */
package jp.co.weltalin.storevisit.mesh

import jp.co.weltalin.storevisit.mesh.entity.SvPoint
import jp.co.weltalin.storevisit.mesh.exceptions.IllegalMeshLevelException

internal class SvJapanMesh(override val code: String) : SvHierarchicalMesh() {
    /**
     * Encodes the point, and init then validates the resulting string like any other code.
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

        // getCode accepts only points inside these bounds, and isWithinJapanMeshRange derives its
        // code limits from the same values.
        private const val MIN_LATITUDE_JAPAN = 20.0
        private const val MAX_LATITUDE_JAPAN = 46.0
        private const val MIN_LONGITUDE_JAPAN = 122.0
        private const val MAX_LONGITUDE_JAPAN = 154.0

        // Per-axis split counts used by getChildren: a level-one cell splits 8×8 and a level-two
        // cell 10×10, while levels three to five split into 4 quadrants.
        private const val SEGMENT_COUNT_LEVEL_ONE = 8
        private const val SEGMENT_COUNT_LEVEL_TWO = 10
        private const val SEGMENT_COUNT_LEVEL_THREE = 4
        private const val SEGMENT_COUNT_LEVEL_FOUR = 4
        private const val SEGMENT_COUNT_LEVEL_FIVE = 4

        // DMS是Degree, Minute, Second
        private const val SECONDS_PER_MINUTE = 60
        private const val MINUTES_PER_DEGREE = 60
        private const val SECONDS_PER_DEGREE = SECONDS_PER_MINUTE * MINUTES_PER_DEGREE

        // Cell sizes in arc-seconds: level one is 2400″ (40′) by 3600″ (1°), level two is 300″ by
        // 450″, and level three is 30″ by 45″. Each later level halves both sides, down to 3.75″
        // by 5.625″ at level six.
        private const val SIDE_LENGTH_LAT_LEVEL_ONE =
            (4 * 10 * SECONDS_PER_MINUTE).toDouble()
        private const val SIDE_LENGTH_LON_LEVEL_ONE =
            (1 * SECONDS_PER_DEGREE).toDouble()
        private const val SIDE_LENGTH_LAT_LEVEL_TWO =
            SIDE_LENGTH_LAT_LEVEL_ONE / SEGMENT_COUNT_LEVEL_ONE
        private const val SIDE_LENGTH_LON_LEVEL_TWO =
            SIDE_LENGTH_LON_LEVEL_ONE / 8
        private const val SIDE_LENGTH_LAT_LEVEL_THREE =
            SIDE_LENGTH_LAT_LEVEL_TWO / SEGMENT_COUNT_LEVEL_TWO
        private const val SIDE_LENGTH_LON_LEVEL_THREE =
            SIDE_LENGTH_LON_LEVEL_TWO / 10
        private const val SIDE_LENGTH_LAT_LEVEL_FOUR =
            SIDE_LENGTH_LAT_LEVEL_THREE / 2
        private const val SIDE_LENGTH_LON_LEVEL_FOUR =
            SIDE_LENGTH_LON_LEVEL_THREE / 2
        private const val SIDE_LENGTH_LAT_LEVEL_FIVE =
            SIDE_LENGTH_LAT_LEVEL_FOUR / 2
        private const val SIDE_LENGTH_LON_LEVEL_FIVE =
            SIDE_LENGTH_LON_LEVEL_FOUR / 2
        private const val SIDE_LENGTH_LON_LEVEL_SIX =
            SIDE_LENGTH_LON_LEVEL_FIVE / 2
        private const val SIDE_LENGTH_LAT_LEVEL_SIX =
            SIDE_LENGTH_LAT_LEVEL_FIVE / 2

        private const val MIN_SUPPORTED_LEVEL = LEVEL_ONE
        private const val MAX_SUPPORTED_LEVEL = LEVEL_SIX

        private fun isValidLatitude(lat: Double): Boolean {
            return MIN_LATITUDE_JAPAN <= lat && lat <= MAX_LATITUDE_JAPAN
        }

        private fun isValidLongitude(lon: Double): Boolean {
            return MIN_LONGITUDE_JAPAN <= lon && lon <= MAX_LONGITUDE_JAPAN
        }

        // At every step the integer part of the position, in cell units, becomes the code digit,
        // and the remainder (%) feeds the next level. Example for (35.68, 139.77): 2140.8′/40
        // gives 53 and 139−100 gives 39, so '5339'. Remainder 20.8′/5 gives 4 and 46.2′/7.5 gives
        // 6. Then 48″/30 and 72″/45 give 1 and 1. Then 18″/15 and 27″/22.5 give 1*2+1+1 = 4, so
        // level four is about '533946114'.
        private fun getCode(location: SvPoint, level: Int): String {
            require(isValidLatitude(location.lat)) {
                "緯度が不正: actual=$location.lat"
            }
            require(isValidLongitude(location.lon)) {
                "経度が不正: actual=$location.lon"
            }
            require(level in MIN_SUPPORTED_LEVEL..MAX_SUPPORTED_LEVEL) {
                "メッシュレベルは${MIN_SUPPORTED_LEVEL}以上, ${MAX_SUPPORTED_LEVEL}以下である必要があります。実際のレベルは" +
                        "${level}です。"
            }
            val lat = location.lat
            val lon = location.lon
            // Latitude in minutes. Level-one rows are 40′ tall, so dividing by 40 gives the
            // two-digit row code.
            val latDecimal1 = (lat * MINUTES_PER_DEGREE)
            val latDecimal5 =
                latDecimal1 % (SIDE_LENGTH_LAT_LEVEL_ONE / SECONDS_PER_MINUTE)
            // The longitude code is the whole degrees above 100, so 139.77 gives 39; lonDecimal6
            // keeps the fraction of a degree.
            val lonDecimal1 = lon - 100
            val lonDecimal1Floored = lonDecimal1.toInt()
            val lonDecimal6 =
                lonDecimal1 - lonDecimal1Floored

            val strLevelOne =
                "${(latDecimal1 / (SIDE_LENGTH_LAT_LEVEL_ONE / SECONDS_PER_MINUTE)).toInt()}$lonDecimal1Floored"
            if (level == LEVEL_ONE) {
                return strLevelOne
            }

            val latDecimal2 =
                latDecimal5 % (SIDE_LENGTH_LAT_LEVEL_TWO / SECONDS_PER_MINUTE)
            // Converts the fractional degree to minutes. Level-two columns are 7.5′ wide, so the
            // column digit is 0..7.
            val lonDecimal2 = lonDecimal6 * MINUTES_PER_DEGREE
            val lonDecimal2Floored =
                lonDecimal2 % (SIDE_LENGTH_LON_LEVEL_TWO / SECONDS_PER_MINUTE)
            val strLevelTwo =
                "${(latDecimal5 / (SIDE_LENGTH_LAT_LEVEL_TWO / SECONDS_PER_MINUTE)).toInt()}${(lonDecimal2 / (SIDE_LENGTH_LON_LEVEL_TWO / SECONDS_PER_MINUTE)).toInt()}"
            if (level == LEVEL_TWO) {
                return strLevelOne + strLevelTwo
            }

            // ここからは秒単位で計算する
            val latSeconds = latDecimal2 * SECONDS_PER_MINUTE
            // Seconds left inside the level-three cell, kept for the quadrant levels.
            val latDecimal3 = latSeconds % SIDE_LENGTH_LAT_LEVEL_THREE
            val lonSeconds = lonDecimal2Floored * SECONDS_PER_MINUTE
            val lonDecimal3 = lonSeconds % SIDE_LENGTH_LON_LEVEL_THREE
            val strLevelThree =
                "${(latSeconds / SIDE_LENGTH_LAT_LEVEL_THREE).toInt()}${(lonSeconds / SIDE_LENGTH_LON_LEVEL_THREE).toInt()}"
            if (level == LEVEL_THREE) {
                return strLevelOne + strLevelTwo + strLevelThree
            }

            val latDecimalSub1 = latDecimal3 % SIDE_LENGTH_LAT_LEVEL_FOUR
            val lonDecimalSub1 = lonDecimal3 % SIDE_LENGTH_LON_LEVEL_FOUR
            // The quadrant digit is latHalf*2 + lonHalf + 1: 1 is south-west, 2 south-east, 3
            // north-west and 4 north-east, which matches isSouth and isWest.
            val strLevelSub1 =
                "${(latDecimal3 / SIDE_LENGTH_LAT_LEVEL_FOUR).toInt() * 2 + (lonDecimal3 / SIDE_LENGTH_LON_LEVEL_FOUR).toInt() + 1}"
            if (level == LEVEL_FOUR) {
                return strLevelOne + strLevelTwo + strLevelThree + strLevelSub1
            }

            // Each further level repeats the quadrant split on the previous remainder with halved
            // side lengths.
            val latDecimalSub2 = latDecimalSub1 % SIDE_LENGTH_LAT_LEVEL_FIVE
            val lonDecimalSub2 = lonDecimalSub1 % SIDE_LENGTH_LON_LEVEL_FIVE
            val strLevelSub2 =
                "${(latDecimalSub1 / SIDE_LENGTH_LAT_LEVEL_FIVE).toInt() * 2 + (lonDecimalSub1 / SIDE_LENGTH_LON_LEVEL_FIVE).toInt() + 1}"
            if (level == LEVEL_FIVE) {
                return strLevelOne + strLevelTwo + strLevelThree +
                        strLevelSub1 + strLevelSub2
            }

            val strLevelSub3 =
                "${(latDecimalSub2 / SIDE_LENGTH_LAT_LEVEL_SIX).toInt() * 2 + (lonDecimalSub2 / SIDE_LENGTH_LON_LEVEL_SIX).toInt() + 1}"
            return strLevelOne + strLevelTwo + strLevelThree +
                    strLevelSub1 + strLevelSub2 + strLevelSub3
        }
    }

    /**
     * The parent comes from encoding centerPoint at targetLevel, not from cutting the code string.
     * targetLevel must lie in 1..6 and be strictly below the current level; otherwise
     * IllegalArgumentException is thrown.
     */
    override fun getParent(targetLevel: Int): SvMesh {
        require(targetLevel in MIN_SUPPORTED_LEVEL..MAX_SUPPORTED_LEVEL) {
            "メッシュレベルは${MIN_SUPPORTED_LEVEL}以上, ${MAX_SUPPORTED_LEVEL}以下である必要があります。実際のレベルは" +
                    "${targetLevel}です。"
        }
        require(targetLevel < this.level) {
            "メッシュレベルは、現在のレベル${this.level}未満である必要があります。実際のレベルは" +
                    "${targetLevel}です。"
        }
        return SvJapanMesh(centerPoint, targetLevel)
    }

    // 一意的にメッシュコードからメッシュレベルを算出できる
    override val level: Int
        get() = when (code.length) {
            // Code length maps one-to-one to level: 4, 6 and 8 digits for levels one to three,
            // then one more digit per quadrant level. Any other length, including empty, gives
            // INVALID_LEVEL.
            4 -> LEVEL_ONE
            6 -> LEVEL_TWO
            8 -> LEVEL_THREE
            9 -> LEVEL_FOUR
            10 -> LEVEL_FIVE
            11 -> LEVEL_SIX
            else -> INVALID_LEVEL
        }

    override fun getChildren(): List<SvMesh> {
        return when (level) {
            LEVEL_ONE -> {
                // Child i gets row i/8 and column i%8 appended, latitude row first, so the 64
                // children run from suffix 00 to 77.
                ArrayList<SvMesh>(SEGMENT_COUNT_LEVEL_ONE * SEGMENT_COUNT_LEVEL_ONE).apply {
                    for (i in IntRange(
                        0,
                        SEGMENT_COUNT_LEVEL_ONE * SEGMENT_COUNT_LEVEL_ONE -
                                1)) {
                        add(SvJapanMesh(code = code + ("${i / SEGMENT_COUNT_LEVEL_ONE}${i % SEGMENT_COUNT_LEVEL_ONE}")))
                    }
                }
            }

            LEVEL_TWO -> {
                // Same scheme with 10 per axis: 100 children with suffixes 00 to 99.
                ArrayList<SvMesh>(SEGMENT_COUNT_LEVEL_TWO * SEGMENT_COUNT_LEVEL_TWO).apply {
                    for (i in IntRange(
                        0,
                        SEGMENT_COUNT_LEVEL_TWO * SEGMENT_COUNT_LEVEL_TWO -
                                1)) {
                        add(SvJapanMesh(code = code + ("${i / SEGMENT_COUNT_LEVEL_TWO}${i % SEGMENT_COUNT_LEVEL_TWO}")))
                    }
                }
            }

            LEVEL_THREE -> {
                // Quadrant levels append 1 to 4, giving the four children in the order south-west,
                // south-east, north-west, north-east.
                ArrayList<SvMesh>(SEGMENT_COUNT_LEVEL_THREE).apply {
                    for (i in IntRange(
                        0,
                        SEGMENT_COUNT_LEVEL_THREE -
                                1)) {
                        add(SvJapanMesh(code = code + ("${i + 1}")))
                    }
                }
            }

            LEVEL_FOUR -> {
                ArrayList<SvMesh>(SEGMENT_COUNT_LEVEL_FOUR).apply {
                    for (i in IntRange(
                        0,
                        SEGMENT_COUNT_LEVEL_FOUR -
                                1)) {
                        add(SvJapanMesh(code = code + ("${i + 1}")))
                    }
                }
            }

            LEVEL_FIVE -> {
                ArrayList<SvMesh>(SEGMENT_COUNT_LEVEL_FIVE).apply {
                    for (i in IntRange(
                        0,
                        SEGMENT_COUNT_LEVEL_FIVE -
                                1)) {
                        add(SvJapanMesh(code = code + ("${i + 1}")))
                    }
                }
            }

            // Level six is the finest level this class supports, so it yields no children.
            LEVEL_SIX -> {
                throw IllegalMeshLevelException("メッシュレベル${MAX_SUPPORTED_LEVEL}でのgetChildren()はサポートされていません。")
            }

            else -> {
                throw IllegalMeshLevelException("メッシュレベルは${MIN_SUPPORTED_LEVEL}以上, ${MAX_SUPPORTED_LEVEL}以下である必要があります。実際のレベルは" +
                        "${level}です。")
            }
        }
    }

    /**
     * An empty code passes this check and is rejected by the level check instead.
     */
    private fun isNumeric(): Boolean {
        for (element in code) {
            if (element.isDigit()) {
                continue
            }
            return false
        }
        return true
    }

    private fun isSouth(code: Char): Boolean {
        // Quadrant digits 1 and 2 are the southern half, and 3 and 4 the northern half.
        return code.equals('1') || code.equals('2')
    }

    private fun isWest(code: Char): Boolean {
        // Quadrant digits 1 and 3 are the western half.
        return code.equals('1') || code.equals('3')
    }

    /**
     * Parses the first four digits as row and column codes. init calls this only after the length
     * check, so at least four characters exist. Rows run from 30 (20°×60/40) up to, but excluding,
     * 69 (46°×60/40); columns run from 22 up to, but excluding, 54.
     */
    private fun isWithinJapanMeshRange(): Boolean {
        val latMeshCode = code.substring(0, 2).toInt()
        val lonMeshCode = code.substring(2, 4).toInt()
        // 緯度のコードは1次メッシュの辺の長さ(分)で緯度(分)を割った値
        return (MIN_LATITUDE_JAPAN * MINUTES_PER_DEGREE / (SIDE_LENGTH_LAT_LEVEL_ONE / SECONDS_PER_MINUTE)).toInt() <= latMeshCode &&
                latMeshCode < (MAX_LATITUDE_JAPAN * MINUTES_PER_DEGREE / (SIDE_LENGTH_LAT_LEVEL_ONE / SECONDS_PER_MINUTE)).toInt() &&
                MIN_LONGITUDE_JAPAN.toInt() % 100 <= lonMeshCode && lonMeshCode <
                MAX_LONGITUDE_JAPAN.toInt() % 100
    }

    private fun isWithinSupportedLevel(): Boolean {
        return level != INVALID_LEVEL
    }

    /**
     * Order matters: the numeric and length checks must pass before isWithinJapanMeshRange parses
     * substrings, which would otherwise throw on short or non-numeric codes.
     */
    init {
        require(isNumeric()) {
            "不正なメッシュコード: 数字ではない文字が含まれています。"
        }
        require(isWithinSupportedLevel()) {
            "不正なメッシュコード: サポート外のメッシュレベルです。"
        }
        require(isWithinJapanMeshRange()) {
            "不正なメッシュコード: 日本地域メッシュコードの範囲外です。"
        }
    }

    // 指定レベルの区画内での南西端のオフセット(秒)を返す
    private fun getSouthWestCoordinate(level: Int, meshCode: String): SvPoint {
        val latDecimal: Double
        val lonDecimal: Double
        // Level one returns the absolute corner (row × 2400″, (100 + column) × 3600″). Every other
        // level returns only the offset its digit adds inside the parent, so callers must sum
        // levels 1..n. Digits are read at fixed positions, so level must not exceed the code's own
        // level.
        when (level) {
            LEVEL_ONE -> {
                latDecimal =
                    (meshCode.substring(0, 2).toDouble() *
                            SIDE_LENGTH_LAT_LEVEL_ONE)
                lonDecimal = ((100 +
                        meshCode.substring(2, 4).toDouble()) *
                        SIDE_LENGTH_LON_LEVEL_ONE)
            }

            LEVEL_TWO -> {
                // The digits at index 4 and 5 are the level-two row and column.
                latDecimal =
                    (meshCode.substring(4, 5).toDouble() * SIDE_LENGTH_LAT_LEVEL_TWO)
                lonDecimal =
                    (meshCode.substring(5, 6).toDouble() * SIDE_LENGTH_LON_LEVEL_TWO)
            }

            LEVEL_THREE -> {
                latDecimal =
                    (meshCode.substring(6, 7).toDouble() * SIDE_LENGTH_LAT_LEVEL_THREE)
                lonDecimal =
                    (meshCode.substring(7, 8).toDouble() * SIDE_LENGTH_LON_LEVEL_THREE)
            }

            LEVEL_FOUR -> {
                // Quadrant levels read one digit each, at index 8, 9 or 10; a northern or eastern
                // quadrant adds one side length of that level.
                val sub1Code = meshCode[8]
                latDecimal =
                    if (isSouth(sub1Code)) 0.0 else SIDE_LENGTH_LAT_LEVEL_FOUR
                lonDecimal =
                    if (isWest(sub1Code)) 0.0 else SIDE_LENGTH_LON_LEVEL_FOUR
            }

            LEVEL_FIVE -> {
                val sub2Code = meshCode[9]
                latDecimal =
                    if (isSouth(sub2Code)) 0.0 else SIDE_LENGTH_LAT_LEVEL_FIVE
                lonDecimal =
                    if (isWest(sub2Code)) 0.0 else SIDE_LENGTH_LON_LEVEL_FIVE
            }

            LEVEL_SIX -> {
                val sub3Code = meshCode[10]
                latDecimal =
                    if (isSouth(sub3Code)) 0.0 else SIDE_LENGTH_LAT_LEVEL_SIX
                lonDecimal =
                    if (isWest(sub3Code)) 0.0 else SIDE_LENGTH_LON_LEVEL_SIX
            }

            else -> {
                throw IllegalMeshLevelException("メッシュレベルは${MIN_SUPPORTED_LEVEL}以上, ${MAX_SUPPORTED_LEVEL}以下である必要があります。実際のレベルは" +
                        "${level}です。")
            }
        }
        return SvPoint(latDecimal, lonDecimal)
    }

    override val center: SvPoint get() {
        // 現在のレベルでの辺の長さの半分(秒)
        val (halfSideLengthLatSeconds, halfSideLengthLonSeconds) = when (level) {
            LEVEL_ONE -> Pair(SIDE_LENGTH_LAT_LEVEL_ONE / 2, SIDE_LENGTH_LON_LEVEL_ONE / 2)
            LEVEL_TWO -> Pair(SIDE_LENGTH_LAT_LEVEL_TWO / 2, SIDE_LENGTH_LON_LEVEL_TWO / 2)
            LEVEL_THREE -> Pair(SIDE_LENGTH_LAT_LEVEL_THREE / 2, SIDE_LENGTH_LON_LEVEL_THREE / 2)
            LEVEL_FOUR -> Pair(SIDE_LENGTH_LAT_LEVEL_FOUR / 2, SIDE_LENGTH_LON_LEVEL_FOUR / 2)
            LEVEL_FIVE -> Pair(SIDE_LENGTH_LAT_LEVEL_FIVE / 2, SIDE_LENGTH_LON_LEVEL_FIVE / 2)
            LEVEL_SIX -> Pair(SIDE_LENGTH_LAT_LEVEL_SIX / 2, SIDE_LENGTH_LON_LEVEL_SIX / 2)
            else -> {
                throw IllegalMeshLevelException("メッシュレベルは1以上, ${MAX_SUPPORTED_LEVEL}以下である必要があります。実際のレベルは" +
                        "${level}です。")
            }
        }

        // Sums the per-level south-west offsets up to the current level, then adds half a cell and
        // converts seconds to degrees. Example for '5339': 53×2400 + 1200 = 128400″, about
        // 35.667°, and 139×3600 + 1800 = 502200″, which is 139.5°.
        var latDecimal = 0.0
        var lonDecimal = 0.0
        for (lv in IntRange(MIN_SUPPORTED_LEVEL, MAX_SUPPORTED_LEVEL)) {
            val southWestCoordinate = getSouthWestCoordinate(lv, code)
            latDecimal += southWestCoordinate.lat
            lonDecimal += southWestCoordinate.lon
            if (lv == level) {
                return SvPoint((latDecimal + halfSideLengthLatSeconds) /
                        SECONDS_PER_DEGREE,
                    (lonDecimal + halfSideLengthLonSeconds) /
                            SECONDS_PER_DEGREE)
            }
        }
        error("メッシュの中心点を取得出来ません")
    }
}
