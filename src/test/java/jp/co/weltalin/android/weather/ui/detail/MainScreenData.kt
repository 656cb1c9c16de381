package jp.co.weltalin.android.weather.ui.detail

import domain.DetailUiRecordRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.standin.StandInResponse
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import repository.MyAreaRepository
import unnamed.Area

/**
 * The data the main screen's tests run on: forecasts from the stand-in server (the day's weather
 * word by JIS code, [weather]) and the registered areas through the app's MyAreaRepository; the
 * rest comes through the app's own repositories.
 */
class MainScreenData(private val areas: List<Area>, private val weather: Map<String, String>) {
    /** The area the main screen last showed, as the app stored it. */
    fun lastAreaId() = runBlocking { AppGraph.get(DetailUiRecordRepository::class.java).load().areaId }
    val server = StandIn.server

    /** The stand-in's forecast, dated today and tomorrow, with [word] for today's weather. */
    fun forecastJson(word: String): String {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val now = System.currentTimeMillis()
        return java.io.File(server.dataDir, "forecast/default.json").readText()
            .replace("2026-12-16", day.format(now + DAY)).replace("2026-12-15", day.format(now)).replace("晴れ", word)
    }

    /** The areas registered now. */
    fun registered(): List<Area> = runBlocking { AppGraph.get(MyAreaRepository::class.java).getAll() }

    fun bind() {
        weather.forEach { (code, word) -> answer(code) { StandInResponse(200, forecastJson(word)) } }
        runBlocking { areas.forEach { AppGraph.get(MyAreaRepository::class.java).put(it) } }
    }

    /** Has the stand-in answer [code]'s forecast with [response] from now on. */
    fun answer(code: String, response: () -> StandInResponse) {
        if (answers.put(code, response) == null) {
            server.handle("weather/v2/forecast/jis/$code") { answers[code]?.invoke() }
        }
    }

    /** Has the stand-in answer [code]'s forecast from its own data again. */
    fun unanswer(code: String) = answers.remove(code)

    companion object {
        private val answers = java.util.concurrent.ConcurrentHashMap<String, () -> StandInResponse>()
        const val DAY = 24 * 60 * 60 * 1000L
        val TOKYO = Area("13101", "13101", "千代田区", "東京都", "35.69", "139.75", false, false)
        val OSAKA = Area("27128", "27128", "大阪市中央区", "大阪府", "34.68", "135.52", false, false)
        val KANAGAWA = Area("14102", "14102", "横浜市神奈川区", "神奈川県", "35.48", "139.63", false, false)
        val YOKOHAMA = Area("14101", "14101", "横浜市鶴見区", "神奈川県", "35.50", "139.68", false, false)
    }
}
