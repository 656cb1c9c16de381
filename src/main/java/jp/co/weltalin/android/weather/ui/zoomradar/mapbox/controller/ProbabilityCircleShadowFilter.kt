/*
 * Adds two comparisons for an enclosing all: DTTYPE must differ from its literal, and CLASSID must
 * equal 42.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ProbabilityCircleShadowFilter : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.neq(ProbabilityCircleShadowNotActualFilter)
        builder.eq(ProbabilityCircleShadowClassIdFilter)
    }
}
