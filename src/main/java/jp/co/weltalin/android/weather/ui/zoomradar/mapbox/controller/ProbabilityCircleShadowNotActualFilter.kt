/*
 * Supplies the DTTYPE lookup and the string literal as two arguments for the neq in
 * ProbabilityCircleShadowFilter.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ProbabilityCircleShadowNotActualFilter : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.get("DTTYPE")
        builder.literal("実況")
    }
}
