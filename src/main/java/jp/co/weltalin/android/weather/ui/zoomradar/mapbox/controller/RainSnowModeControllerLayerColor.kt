/*
 * Supplies a match expression that maps DN values 1 to 12 to colors, with black as the fallback.
 * DN 1–4 use blues, and DN 5–8 use a pink-to-purple ramp.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object RainSnowModeControllerLayerColor : (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            literal(1L)
            literal("#CDFDFF")
            literal(2L)
            literal("#5DFFFE")
            literal(3L)
            literal("#00CBFF")
            literal(4L)
            literal("#0098FF")
            literal(5L)
            literal("#F2B7F7")
            literal(6L)
            literal("#E277EB")
            literal(7L)
            literal("#CE3FDA")
            literal(8L)
            literal("#A300B1")
            // DN 9–12 repeat the same four colors as DN 5–8, so for example DN 6 and DN 10 both
            // render #E277EB.
            literal(9L)
            literal("#F2B7F7")
            literal(10L)
            literal("#E277EB")
            literal(11L)
            literal("#CE3FDA")
            literal(12L)
            literal("#A300B1")
            literal("#000000")
        }
    }
}
