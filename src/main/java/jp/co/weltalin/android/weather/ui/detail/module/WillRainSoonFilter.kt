/*
 * Keeps an hourly forecast only if its time is at or after the stored now.
 */
package jp.co.weltalin.android.weather.ui.detail.module

import forecastdomain.Forecast

/**
 * 現在時刻以降の時間別予報だけを残す（雨の判定用）
 */
internal class WillRainSoonFilter(private val now: Long) : (Forecast.HourlyForecast) -> Boolean {
    override fun invoke(hour: Forecast.HourlyForecast) = hour.time >= now
}
