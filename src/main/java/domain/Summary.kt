package domain

/** The typhoon now in progress ([current]) and the newest one ([main]); each is None without one. */
data class Summary(val current: Current, val main: Main) {
    open class Current(val validTime: Long, val imageUrl: String, val word: String) {
        object None : Current(0L, "", "")
    }

    open class Main(val magnitude: Int, val name: String) {
        object None : Main(0, "")
    }
}
