package jp.co.weltalin.android.weather.core.common.datastore

/** How the long forecast module shows its days. */
enum class LongForecastMode { VERTICAL, HORIZONTAL }
