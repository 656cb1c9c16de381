/*
 * Supplies the OBJTYPE lookup and the literal polyline, the same pair as
 * ProbabilityCircleTangentObjTypeFilter, for an enclosing comparison expression.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ProbabilityCircleTangentShadowObjTypeFilter : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.get("OBJTYPE")
        builder.literal("polyline")
    }
}
