/*
 * Content check for two ResultMapperKt rows: it returns true only when the whole values are equal.
 */
package jp.co.weltalin.android.weather.ui.menu.menu

import kotlin.jvm.functions.Function2

private object RegisteredAreaForecastPresenterAreaForecastAdapter2 :
    Function2<ResultMapperKt, ResultMapperKt, Boolean> {
    override fun invoke(old: ResultMapperKt, new: ResultMapperKt): Boolean {
        return old == new
    }
}
