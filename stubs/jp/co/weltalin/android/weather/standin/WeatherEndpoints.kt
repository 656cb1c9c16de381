/*
 * Part of the stand-in for the weather service's servers (see WeatherStandInServer): the
 * endpoints the app's repositories call, each answered from the data files under
 * stubs/standin-data by the request's parameters. Other parts add theirs with server.handle(...).
 */
package jp.co.weltalin.android.weather.standin

object WeatherEndpoints {

    fun register(server: WeatherStandInServer) = with(server) {
        // weather/v2/forecast/jis/{code}: the data file's days moved so that its first day is today
        handle("weather/v2/forecast/jis/") { r -> keyed("forecast", r.path.substringAfterLast('/')).let { StandInResponse(it.status, fromToday(String(it.body))) } }
        // weather.api.example/Weather/V1/...
        handle("Weather/V1/amedas/") { keyed("amedas", it.path.substringAfterLast('/')) }
        handle("Weather/V1/holidays") { data("holiday/default.json") }
        // forecast-api.example/Weather/V1/: the warnings of an area ({pref}: its prefecture) and its heavy-rain risk
        handle("Weather/V1/getWarn") { r -> keyed("warn", r.param("code").orEmpty()).let { StandInResponse(it.status, String(it.body).replace("{pref}", r.param("code").orEmpty().take(2))) } }
        handle("Weather/V1/getRainRisk") { keyed("rainrisk", it.param("code").orEmpty()) }
        handle("Weather/V1/getIndex") { keyed("index", it.param("jis").orEmpty()) }
        // forecast-api.example/Weather/V1/: the latest earthquakes ({time}: an hour ago) and the tsunami warnings
        handle("Weather/V1/getEarthquake") { StandInResponse(200, String(data("earthquake/default.json").body).replace("{time}", hourAgo())) }
        handle("Weather/V1/getTsunami") { data("tsunami/default.json") }
        // forecast-api.example/Weather/V1/getNews: the news of an area's timeline
        handle("Weather/V1/getNews") { keyed("news", it.param("jis").orEmpty()) }
        // weather-map.api.example/v1/radar: the observed and forecast rain of a point ("lon,lat")
        handle("v1/radar") { keyed("point", it.param("coordinates").orEmpty()) }
        // weather-map.api.example/v1/snowdepth: the snow depth of a point, hourly around this hour ({h}: h hours from it)
        handle("v1/snowdepth") { r ->
            val hour = System.currentTimeMillis() / 3_600_000L * 3_600_000L
            val body = String(keyed("snowdepth", r.param("coordinates").orEmpty()).body)
            StandInResponse(200, Regex("""\{(-?\d+)}""").replace(body) { stamp(hour + it.groupValues[1].toLong() * 3_600_000L) })
        }
        RadarEndpoints.register(server)
        TyphoonEndpoints.register(server)
        WindEndpoints.register(server)
        AreaSearchEndpoints.register(server)
        LoginAdsEndpoints.register(server)
        LocationSdkEndpoints.register(server)
        // cdn.example/dl/weather/android/omotenashi_icon.json: the seasonal icons of the hourly forecast
        handle("dl/weather/android/omotenashi_icon.json") { data("config/omotenashi_icon.json") }
        // cdn.example/dl/weather/android/appeal.json: the appeals of the start-up dialog, each for some app versions
        handle("dl/weather/android/appeal.json") { data("config/appeal.json") }
        // cdn.example/dl/weather/android/version_check.json: the force-update dialog's entries, each for some app and OS versions
        handle("dl/weather/android/version_check.json") { data("config/version_check.json") }
        // cdn.example/dl/weather/menu/android/links.json: the menu's service links
        handle("dl/weather/menu/android/links.json") { data("config/menu_links.json") }
        // Weather/V1/mylocations: the account's saved areas (posts are recorded)
        handle("Weather/V1/mylocations") { if (it.method == "POST" && !it.path.endsWith("merge")) StandInResponse(200, "") else data("mylocations/default.json") }
        // cache/reverse/v1/ and /cache-rl/geoapi/V1/: the address of a geohash cell, by its first 5 characters (~5 km)
        handle("cache/reverse/v1/reverse-geocoder") { keyed("geocoder", it.param("geohash").orEmpty().take(5)) }
        handle("cache-rl/geoapi/V1/reverse-geocoder") { keyed("geocoder", it.param("geohash").orEmpty().take(5)) }
        // notice.example/weather/android/info/index.xml: the notices feed
        serveFile("weather/android/info/index.xml", "notice/index.xml", "application/rss+xml; charset=utf-8")
        standin.KizashiEndpoints.register(server)
        PushSubscriptionEndpoints.register(server)
    }

    /** [body] with every date (yyyy-MM-dd) moved by the days from its first date to today (this machine's day). */
    fun fromToday(body: String): String {
        val dates = Regex("""\d{4}-\d{2}-\d{2}""")
        val first = dates.find(body)?.value?.let(java.time.LocalDate::parse) ?: return body
        val days = java.time.temporal.ChronoUnit.DAYS.between(first, java.time.LocalDate.now())
        return dates.replace(body) { java.time.LocalDate.parse(it.value).plusDays(days).toString() }
    }

    private fun stamp(time: Long): String = java.text.SimpleDateFormat("yyyyMMddHHmm", java.util.Locale.US)
        .apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Tokyo") }.format(time)

    private fun hourAgo(): String = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", java.util.Locale.US)
        .apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Tokyo") }.format(System.currentTimeMillis() - 60 * 60 * 1000L)
}
