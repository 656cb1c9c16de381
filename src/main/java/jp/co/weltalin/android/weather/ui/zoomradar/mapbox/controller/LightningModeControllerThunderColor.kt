/*
 * Supplies the arguments of a match expression: the feature's DN value, then pairs of DN value and
 * color, then a fallback color. Features whose DN matches no pair are painted black.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object LightningModeControllerThunderColor : (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            literal(1L)
            // DN 1 maps to a color with zero alpha, so those features pass the filter but stay
            // invisible.
            rgba(0.0, 0.0, 0.0, 0.0)//設定なし
            literal(2L)
            literal("#FCFC1F")
            literal(3L)
            literal("#FFA900")
            literal(4L)
            literal("#FF2800")
            literal(5L)
            literal("#C800FF")
            literal("#000000")
        }
    }
}
