package unnamed

/** 津波予報の区分, from the most severe. */
enum class Level2 {
    HUGE_WARNING,
    WARNING,
    ADVISORY,
    FORECAST,
    NONE;

    companion object {
        /** Exact code matches only ("52", "51", "62", "71"); any other code maps to NONE. */
        fun toLevel(code: String): Level2 = when (code) {
            "52" -> HUGE_WARNING
            "51" -> WARNING
            "71" -> FORECAST
            "62" -> ADVISORY
            else -> NONE
        }
    }
}
