/*
 * Supplies the operands of a less-than filter that keeps only features with DN below 14, matching
 * the thirteen colored values.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object SnowCoverModeControllerLayerFilter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            literal(14L)
        }
    }
}
