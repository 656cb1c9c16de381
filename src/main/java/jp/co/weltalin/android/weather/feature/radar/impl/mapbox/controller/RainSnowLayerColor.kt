/*
 * Supplies the arguments of a match on the feature's DN: the input, then label and color pairs for
 * 1 through 12, then a default.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// Maps each DN value to a fill color; other values fall back to black.
@Suppress("SpellCheckingInspection")
internal object RainSnowLayerColor : (Expression.ExpressionBuilder) -> Unit {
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
            // DN 9 to 12 repeat the colors of DN 5 to 8 in the same order, so DN 9 and DN 5 both
            // draw #F2B7F7.
            literal(9L)
            literal("#F2B7F7")
            literal(10L)
            literal("#E277EB")
            literal(11L)
            literal("#CE3FDA")
            literal(12L)
            literal("#A300B1")
            // RainSnowLayerFilter drops DN 13 and up before this default can apply.
            literal("#000000")
        }
    }
}
