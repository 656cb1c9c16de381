package jp.co.weltalin.android.weather.data.holiday

import config.AppConfig
import datetime.DateParser
import holiday.HolidayRepository
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.weather.data.datastore.repository.HolidayDatastore
import logging.ErrorLogger
import network.RetrofitBuilders
import okhttp3.OkHttpClient
import unnamed.HolidayApi

/**
 * Japan's national holidays from the holidays API. They are fetched again once a week (the last
 * fetch's time is kept in [HolidayDatastore]), or when none are known in this process.
 */
class HolidayRepositoryImpl(
    okHttpClient: OkHttpClient,
    private val holidayDatastore: HolidayDatastore,
    private val appConfig: AppConfig,
) : HolidayRepository {

    private val api = RetrofitBuilders.builder("https://weather.api.example/Weather/V1/")
        .client(okHttpClient).build().create(HolidayApi::class.java)

    /** The holidays' days, as the epoch millis of their midnight in Japan. */
    @Volatile
    private var holidays: Set<Long> = emptySet()

    override fun isHoliday(time: Long): Boolean = DateParser.DATE.let { it.parse(it.format(time)) } in holidays

    override suspend fun initialize() = refresh()

    override suspend fun refresh() {
        val now = System.currentTimeMillis()
        if (holidays.isNotEmpty() && now - holidayDatastore.getLastUpdateTime() < CACHE_DURATION) return
        runCatching { api.getHolidays(appConfig.appId).resultSet.result.mapNotNull { DateParser.DATE.parseOrNullDay(it.date) } }
            .onSuccess {
                holidays = it.toSet()
                holidayDatastore.updateLastUpdateTime(now)
            }
            .onFailure { ErrorLogger.log(it) }
    }

    private fun DateParser.parseOrNullDay(text: String): Long? = runCatching { parse(text) }.getOrNull()

    private companion object {
        val CACHE_DURATION = TimeUnit.DAYS.toMillis(7)
    }
}
