package jp.co.weltalin.android.weather.ui.detail

import areakey.AreaKey
import domain.DetailUiRecord
import domain.DetailUiRecordRepository
import domain.DetailUiStateRepository
import geolocation.GeolocationRepository
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.core.app.config.OmotenashiIcon
import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.standin.StandInResponse
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import jp.co.weltalin.android.weather.data.config.ConfigRepository
import jp.co.weltalin.android.weather.domain.app.UnreadFlagUseCase
import geo.GeoCoordinate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import repository.CurrentAreaCacheRepository
import repository.MenuBadgeStateRepository
import repository.MyAreaRepository
import unnamed.Area

/**
 * The data the main screen's tests run on: forecasts from the stand-in server (the day's weather
 * word by JIS code, [weather]), and, where the data part's repositories are not bound yet,
 * registered areas and the screen's records in memory.
 */
class MainScreenData(areas: List<Area>, private val weather: Map<String, String>) {
    val areaList = MutableStateFlow(areas)
    var lastAreaId = ""
    val server = StandIn.server

    /** The stand-in's forecast, dated today and tomorrow, with [word] for today's weather. */
    fun forecastJson(word: String): String {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val now = System.currentTimeMillis()
        return java.io.File(server.dataDir, "forecast/default.json").readText()
            .replace("2026-12-16", day.format(now + DAY)).replace("2026-12-15", day.format(now)).replace("晴れ", word)
    }

    fun bind() {
        weather.forEach { (code, word) -> answer(code) { StandInResponse(200, forecastJson(word)) } }
        @Suppress("UNCHECKED_CAST")
        val singletons = AppGraph::class.java.getDeclaredField("singletons").apply { isAccessible = true }
            .get(AppGraph) as MutableMap<Class<*>, Any>
        singletons[MyAreaRepository::class.java] = object : MyAreaRepository {
            override suspend fun getAll() = areaList.value
            override suspend fun get(id: String) = areaList.value.firstOrNull { it.id == id }
            override suspend fun indexOf(id: String) = areaList.value.indexOfFirst { it.id == id }
            override suspend fun size() = areaList.value.size
            override suspend fun getLinkOrNull() = areaList.value.firstOrNull()
            override suspend fun getFirstOrNull() = areaList.value.firstOrNull()
            override fun getAreaListStream() = areaList
            override suspend fun put(area: Area): Boolean {
                areaList.value = areaList.value + area
                return true
            }
            override suspend fun replaceAll(areaList: ArrayList<Area>) { this@MainScreenData.areaList.value = areaList }
            override suspend fun setLinkArea(id: String) = true
            override fun getChangeFlow() = MutableSharedFlow<Unit>()
            override suspend fun upload(id: String) = Result.success(Unit)
            override suspend fun download(id: String) = Result.success(Unit)
            override suspend fun merge(id: String) = Result.success(Unit)
        }
        singletons[DetailUiRecordRepository::class.java] = object : DetailUiRecordRepository {
            override suspend fun load() = DetailUiRecord.DEFAULT.copy(areaId = lastAreaId)
            override suspend fun updateLastAreaId(areaId: String) { lastAreaId = areaId }
        }
        singletons[DetailUiStateRepository::class.java] = object : DetailUiStateRepository {
            override suspend fun onLaunchDetail(currentTime: Long) {}
            override suspend fun updateLongForecastMode(longForecastMode: LongForecastMode) {}
        }
        singletons[GeolocationRepository::class.java] = object : GeolocationRepository {
            override suspend fun currentAreaKey() = Result.failure<AreaKey>(SecurityException("no location permission"))
        }
        singletons[GeocoderRepository::class.java] = object : GeocoderRepository {
            override suspend fun requestForCoordinates(latitude: Double, longitude: Double) = Result.failure<GeocodeResult>(IllegalStateException())
            override suspend fun requestForAddress(latitude: Double, longitude: Double) = Result.failure<GeocodeResult>(IllegalStateException())
            override suspend fun requestForLocation(coordinate: GeoCoordinate) = Result.failure<GeocodeResult>(IllegalStateException())
        }
        singletons[CurrentAreaCacheRepository::class.java] = object : CurrentAreaCacheRepository {
            override suspend fun update(address: GeocodeResult) {}
        }
        singletons[ConfigRepository::class.java] = object : ConfigRepository {
            override suspend fun fetchOmotenashiIcons() = Result.success(emptyList<OmotenashiIcon>())
        }
        singletons[MenuBadgeStateRepository::class.java] = object : MenuBadgeStateRepository {
            override fun stateFlow() = flowOf(MenuBadgeStateRepository.MenuBadgeState(false))
        }
        singletons[UnreadFlagUseCase::class.java] = object : UnreadFlagUseCase {
            override suspend fun updateUnreadFlag() {}
        }
        singletons[HolidayRepository::class.java] = object : HolidayRepository {
            override fun isHoliday(time: Long) = false
        }
    }

    /** Has the stand-in answer [code]'s forecast with [response] from now on. */
    fun answer(code: String, response: () -> StandInResponse) {
        if (answers.put(code, response) == null) {
            server.handle("weather/v2/forecast/jis/$code") { answers[code]?.invoke() }
        }
    }

    companion object {
        private val answers = java.util.concurrent.ConcurrentHashMap<String, () -> StandInResponse>()
        const val DAY = 24 * 60 * 60 * 1000L
        val TOKYO = Area("13101", "13101", "千代田区", "東京都", "35.69", "139.75", false, false)
        val OSAKA = Area("27128", "27128", "大阪市中央区", "大阪府", "34.68", "135.52", false, false)
        val KANAGAWA = Area("14102", "14102", "横浜市神奈川区", "神奈川県", "35.48", "139.63", false, false)
        val YOKOHAMA = Area("14101", "14101", "横浜市鶴見区", "神奈川県", "35.50", "139.68", false, false)
    }
}
