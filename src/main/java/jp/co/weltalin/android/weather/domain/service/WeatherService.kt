package jp.co.weltalin.android.weather.domain.service

/** The weather service the day forecast module is handed; the module's code calls nothing of it. */
interface WeatherService
