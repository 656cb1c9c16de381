/*
 * Adds the same two equality tests as ProbabilityCircleTangentFilter, CLASSID 45 and OBJTYPE
 * polyline, so both tangent layers select the same features.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ProbabilityCircleTangentShadowFilter : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.eq(ProbabilityCircleTangentShadowClassIdFilter)
        builder.eq(ProbabilityCircleTangentShadowObjTypeFilter)
    }
}
