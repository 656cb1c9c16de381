/*
 * Answers whether a timestamp falls on a national holiday, using an in-memory set of start-of-day
 * timestamps. initialize loads stored holidays on an IO thread and registers a callback so that
 * each created activity may call updateFromNetworkIfNeed. That method refetches from WeatherApi
 * when the set is empty or the stored update time is seven or more days old, then caches and saves
 * the result. The updatePending flag, flipped by toggleUpdatePending, gates the activity callback.
 */
package jp.co.weltalin.android.weather.domain.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import container.AppContainer
import datetime.DateUtils
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.weather.domain.service.HolidayStoreService
import jp.co.weltalin.android.weather.domain.service.HolidayStoreServiceImpl
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl
import jp.co.weltalin.android.weather.domain.service.WeatherApi
import jp.co.weltalin.android.weather.domain.service.WeatherApiServiceImpl
import lifecycle.SimpleActivityLifecycleCallbacks
import logging.Logger
import model.Holiday

object NationalHolidays {

    private val CACHE_DURATION = TimeUnit.DAYS.toMillis(7)

    private val holidayStoreService: Lazy<HolidayStoreService> =
        lazy { HolidayStoreServiceImpl(AppContainer.instance) }

    private val preferenceService: Lazy<PreferenceService> =
        lazy { PreferenceServiceImpl(AppContainer.instance) }

    private val weatherApiService: Lazy<WeatherApi> =
        lazy { WeatherApiServiceImpl(AppContainer.instance) }

    /**
     * Reassigned as a whole by cacheHolidays, never changed in place; while empty, isHoliday
     * returns false for every timestamp.
     */
    private var holidays: Set<Long> = setOf()

    @Volatile
    private var updatePending: Boolean = true

    @SuppressLint("CheckResult")
    fun initialize(application: Application) {
        holidayStoreService.value.loadHolidays()
            .subscribeOn(Schedulers.io())
            .doFinally(::toggleUpdatePending)
            .subscribe({ holidays -> cacheHolidays(holidays) }, { t -> Logger.error(t) })
        application.registerActivityLifecycleCallbacks(ActivityCreatedCallback())
    }

    fun isHoliday(timestamp: Long): Boolean {
        return holidays.contains(DateUtils.startOfDay(timestamp))
    }

    @SuppressLint("CheckResult")
    fun updateFromNetworkIfNeed() {
        // An empty set always forces a fetch; otherwise, with the last update eight days ago, 8 ≥
        // 7 days triggers one, while three days ago returns early.
        val needUpdate = holidays.isEmpty()
                || System.currentTimeMillis() - preferenceService.value.getHolidaysUpdatedAt() >= CACHE_DURATION
        if (!needUpdate) {
            updatePending = false
            return
        }
        weatherApiService.value.getHolidays()
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { holidays ->
                cacheHolidays(holidays)
                holidayStoreService.value.saveHolidays(holidays)
            }
            .doFinally(::toggleUpdatePending)
            .subscribe(::toggleUpdatePending, { t -> Logger.error(t); toggleUpdatePending() })
    }

    private fun toggleUpdatePending() {
        updatePending = !updatePending
    }

    fun cacheHolidays(list: List<Holiday>) {
        // Normalizing to the start of the day lets isHoliday match any time on that date, and
        // holidays on the same day collapse into one entry.
        holidays = list.map { DateUtils.startOfDay(it.date) }.toSet()
    }

    class ActivityCreatedCallback : SimpleActivityLifecycleCallbacks() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (updatePending) return

            updateFromNetworkIfNeed()
        }
    }

}
