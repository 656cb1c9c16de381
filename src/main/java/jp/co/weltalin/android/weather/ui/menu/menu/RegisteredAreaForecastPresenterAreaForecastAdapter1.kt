/*
 * Item-identity check for two ResultMapperKt rows: they count as the same item when their area ids
 * match, whatever their other fields hold.
 */
package jp.co.weltalin.android.weather.ui.menu.menu

import kotlin.jvm.functions.Function2

private object RegisteredAreaForecastPresenterAreaForecastAdapter1 :
    Function2<ResultMapperKt, ResultMapperKt, Boolean> {
    override fun invoke(old: ResultMapperKt, new: ResultMapperKt): Boolean {
        return old.area.id == new.area.id
    }
}
