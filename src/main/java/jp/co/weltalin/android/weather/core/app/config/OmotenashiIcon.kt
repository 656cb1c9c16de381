package jp.co.weltalin.android.weather.core.app.config

/** A seasonal icon shown on a module for a time. */
data class OmotenashiIcon(val module: String, val imageUrl: String, val startTime: Long, val endTime: Long)
