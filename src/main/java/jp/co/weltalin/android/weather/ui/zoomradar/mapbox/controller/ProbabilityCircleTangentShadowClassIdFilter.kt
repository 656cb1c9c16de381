/*
 * Supplies the CLASSID lookup and the literal 45, the same pair as
 * ProbabilityCircleTangentClassIdFilter, for an enclosing comparison.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ProbabilityCircleTangentShadowClassIdFilter : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.get("CLASSID")
        builder.literal(45L)
    }
}
