/*
 * Supplies the operands of a less-than filter that keeps only features with DN below 15.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object RainModeControllerLayerFilter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            literal(15L)
        }
    }
}
