/*
 * Turns a stored widget row into a WidgetParam. The area is looked up through a lazily built area
 * service, and the raw type and design numbers are matched against enum values, with fallbacks
 * when nothing matches.
 */
package jp.co.weltalin.android.weather.domain.converter

import container.AppContainer
import jp.co.weltalin.android.weather.domain.entity.WidgetParam
import jp.co.weltalin.android.weather.domain.service.AreaService
import jp.co.weltalin.android.weather.domain.service.AreaServiceImpl
import jp.co.weltalin.android.weather.infrastructure.room.widget.WidgetEntity
import unnamed.Area

/** ウィジェットの設定値 `WidgetEntity` を `WidgetParam` に変換する */
fun WidgetEntity.toWidgetParam(): WidgetParam {
    // A missing area becomes Area.DEFAULT, but the raw areaId is still passed through unchanged as
    // the last argument.
    val area = registeredAreaService.get(areaId) ?: Area.DEFAULT
    return WidgetParam(
        widgetId,
        WidgetParam.Type.entries.find { it.value == typeValue } ?: WidgetParam.Type.FORECAST_1DAY,
        WidgetParam.Design.entries.find { it.value == designValue } ?: when (designValue) {
            // Design numbers that match no entry's value are folded onto existing designs: for
            // example, 5 becomes FLAT_WHITE, and an unlisted number such as 7 becomes BLACK.
            2 -> WidgetParam.Design.WHITE
            3 -> WidgetParam.Design.FLAT_WHITE
            4 -> WidgetParam.Design.FLAT_BLACK
            5 -> WidgetParam.Design.FLAT_WHITE
            6 -> WidgetParam.Design.FLAT_BLACK
            9 -> WidgetParam.Design.WHITE
            else -> WidgetParam.Design.BLACK
        },
        area,
        areaId
    )
}

/**
 * The service is created on the first conversion and then shared by every later call in the
 * process.
 */
private val registeredAreaService: AreaService by lazy { AreaServiceImpl(AppContainer.instance) }
