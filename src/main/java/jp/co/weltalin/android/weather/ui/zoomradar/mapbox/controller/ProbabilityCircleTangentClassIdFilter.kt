/*
 * Supplies the CLASSID lookup and the literal 45 as two arguments for an enclosing comparison such
 * as eq.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ProbabilityCircleTangentClassIdFilter : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.get("CLASSID")
        builder.literal(45L)
    }
}
