package unnamed

/**
 * The hosts whose pages a notification may open in the in-app browser: these hosts, or a
 * subdomain ending in one of [suffixes]. Any other URL opens the main screen instead.
 */
object AllowedHosts {
    val hosts: Set<String> = setOf("weather.example", "weltalin.co.jp")
    val suffixes: List<String> = listOf(".weather.example", ".weltalin.co.jp")
}
