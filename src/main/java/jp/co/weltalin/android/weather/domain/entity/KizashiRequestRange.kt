package jp.co.weltalin.android.weather.domain.entity

/** How far back kizashi reports are asked for. */
enum class KizashiRequestRange { ONE_HOUR, THREE_HOURS, ONE_DAY, ONE_WEEK }
