package jp.co.weltalin.android.weather.feature.widget.impl.live

import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor

/** The observation a live widget shows large. */
enum class LiveItem {
    TEMPERATURE, HUMIDITY, WIND, PRECIPITATION, PRESSURE, SUNSHINE,
}

/** The main item of a configuration page's radio button id. */
internal fun Int.toLiveItem(): LiveItem = when (this) {
    R.id.main_item_humidity -> LiveItem.HUMIDITY
    R.id.main_item_wind -> LiveItem.WIND
    R.id.main_item_precipitation -> LiveItem.PRECIPITATION
    R.id.main_item_pressure -> LiveItem.PRESSURE
    R.id.main_item_sunshine -> LiveItem.SUNSHINE
    else -> LiveItem.TEMPERATURE
}

/** The background colour of a configuration page's radio button id. */
internal fun Int.toWidgetColor(): WidgetColor = if (this == R.id.background_color_white) WidgetColor.WHITE else WidgetColor.BLACK
