/*
 * Supplies the OBJTYPE lookup and the literal polyline as two arguments for an enclosing
 * comparison such as eq.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ProbabilityCircleTangentObjTypeFilter : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.get("OBJTYPE")
        builder.literal("polyline")
    }
}
