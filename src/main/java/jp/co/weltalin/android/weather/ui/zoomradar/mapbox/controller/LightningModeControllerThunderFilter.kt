/*
 * Supplies the two operands of a less-than filter: only features with DN below 6 are drawn, and DN
 * 6 or more is dropped.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object LightningModeControllerThunderFilter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            literal(6L)
        }
    }
}
