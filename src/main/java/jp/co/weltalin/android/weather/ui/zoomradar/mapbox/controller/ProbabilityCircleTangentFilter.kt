/*
 * Adds two equality tests for an enclosing all, so a feature passes only if it has both CLASSID 45
 * and OBJTYPE polyline.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ProbabilityCircleTangentFilter : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.eq(ProbabilityCircleTangentClassIdFilter)
        builder.eq(ProbabilityCircleTangentObjTypeFilter)
    }
}
