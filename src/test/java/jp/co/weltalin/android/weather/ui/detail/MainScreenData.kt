package jp.co.weltalin.android.weather.ui.detail

import account.AccountRepository
import account.AccountState
import areakey.AreaKey
import domain.DetailUiRecord
import domain.DetailUiRecordRepository
import domain.DetailUiStateRepository
import forecastdomain.Forecast
import forecastdomain.ForecastRepository
import geolocation.GeolocationRepository
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.core.app.config.OmotenashiIcon
import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.core.common.util.TimeUtils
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
 * The data layer the main screen's tests run on, where the data part's repositories are not bound
 * yet: registered areas in memory, and forecasts by JIS code.
 */
class MainScreenData(areas: List<Area>, private val weather: Map<String, String>) {
    val areaList = MutableStateFlow(areas)
    var fetches = 0
    var lastAreaId = ""

    fun forecastOf(label: String): Forecast {
        val today = TimeUtils.truncateToDay(System.currentTimeMillis())
        fun day(offset: Int) = Forecast.DailyForecast(
            today + offset * DAY, "", today, 100, label, Forecast.Temperature(5), Forecast.Temperature(null),
            Forecast.Temperature(null), Forecast.Temperature(null), Forecast.Temperature(12), Forecast.Temperature(null),
            Forecast.Temperature(null), Forecast.Temperature(null), Forecast.PrecipProbability.Value(30), emptyMap(),
            "", "", null, null, Forecast.Reliability.Unknown,
        )
        return Forecast(emptyList(), emptyList(), (0..6).map(::day))
    }

    fun bind() {
        @Suppress("UNCHECKED_CAST")
        val singletons = AppGraph::class.java.getDeclaredField("singletons").apply { isAccessible = true }
            .get(AppGraph) as MutableMap<Class<*>, Any>
        singletons[MyAreaRepository::class.java] = object : MyAreaRepository {
            override suspend fun getAll() = areaList.value
            override suspend fun get(id: String) = areaList.value.firstOrNull { it.id == id }
            override suspend fun size() = areaList.value.size
            override fun getAreaListStream() = areaList
            override suspend fun put(area: Area): Boolean {
                areaList.value = areaList.value + area
                return true
            }
        }
        singletons[ForecastRepository::class.java] = object : ForecastRepository {
            override suspend fun forecast(jisCode: String): Result<Forecast> {
                fetches++
                return weather[jisCode]?.let { Result.success(forecastOf(it)) } ?: Result.failure(IllegalArgumentException(jisCode))
            }
        }
        singletons[DetailUiRecordRepository::class.java] = object : DetailUiRecordRepository {
            override suspend fun load() = DetailUiRecord.DEFAULT.copy(areaId = lastAreaId)
            override suspend fun updateLastAreaId(areaId: String) { lastAreaId = areaId }
        }
        singletons[DetailUiStateRepository::class.java] = object : DetailUiStateRepository {
            override suspend fun onLaunchDetail(currentTime: Long) {}
            override suspend fun updateLongForecastMode(longForecastMode: LongForecastMode) {}
        }
        singletons[AccountRepository::class.java] = object : AccountRepository {
            override fun accountStateFlow() = flowOf(AccountState.LoggedOut)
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

    companion object {
        const val DAY = 24 * 60 * 60 * 1000L
        val TOKYO = Area("13101", "13101", "千代田区", "東京都", "35.69", "139.75", false, false)
        val OSAKA = Area("27128", "27128", "大阪市中央区", "大阪府", "34.68", "135.52", false, false)
    }
}
