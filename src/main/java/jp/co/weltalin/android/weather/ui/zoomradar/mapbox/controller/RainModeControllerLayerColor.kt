/*
 * Supplies a match expression that maps each rain DN value from 1 to 14 to a color, in pairs of DN
 * value then hex color, with black as the fallback.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object RainModeControllerLayerColor : (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            // For example, DN 1 gives #CCFFFF and DN 9 gives #FFFF00. A DN of 0 or below also
            // passes the less-than-15 filter but matches no pair, so it falls through to black.
            literal(1L)
            literal("#CCFFFF")
            literal(2L)
            literal("#66FFFF")
            literal(3L)
            literal("#00CCFF")
            literal(4L)
            literal("#0099FF")
            literal(5L)
            literal("#3366FF")
            literal(6L)
            literal("#33FF00")
            literal(7L)
            literal("#33CC00")
            literal(8L)
            literal("#199900")
            literal(9L)
            literal("#FFFF00")
            literal(10L)
            literal("#FFCC00")
            literal(11L)
            literal("#FF9900")
            literal(12L)
            literal("#FF5066")
            literal(13L)
            literal("#FF0000")
            literal(14L)
            literal("#B70014")
            // This fallback is used for any DN without a listed pair.
            literal("#000000")
        }
    }
}
