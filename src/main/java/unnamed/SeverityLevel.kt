package unnamed

/**
 * 震度階級。The label is how the screen writes the level; [fromValue] reads the earthquake answer's
 * value ("4", "5-", "6+").
 */
enum class SeverityLevel(val label: String) {
    UNKNOWN("---"),
    INTENSITY_1("1"),
    INTENSITY_2("2"),
    INTENSITY_3("3"),
    INTENSITY_4("4"),
    INTENSITY_5_LOWER("5弱"),
    INTENSITY_5_UPPER("5強"),
    INTENSITY_6_LOWER("6弱"),
    INTENSITY_6_UPPER("6強"),
    INTENSITY_7("7");

    companion object {
        /** The level of an answer's value; an unknown value (such as "999") gives UNKNOWN. */
        fun fromValue(value: String): SeverityLevel = when (value) {
            "1" -> INTENSITY_1
            "2" -> INTENSITY_2
            "3" -> INTENSITY_3
            "4" -> INTENSITY_4
            "5-" -> INTENSITY_5_LOWER
            "5+" -> INTENSITY_5_UPPER
            "6-" -> INTENSITY_6_LOWER
            "6+" -> INTENSITY_6_UPPER
            "7" -> INTENSITY_7
            else -> UNKNOWN
        }
    }
}
