/*
 * Supplies the arguments of a match on the feature's DN: the input, then label and color pairs for
 * 1 through 14, then a default.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// Maps each DN value to a fill color; other values fall back to black.
internal object RainLayerColor : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Each call appends one argument in order, so moving a line pairs later labels with the
        // wrong colors; as written, DN 9 yields #FFFF00.
        with(builder) {
            get("DN")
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
            // Since RainLayerFilter keeps only DN below 15, only unlabeled values such as 0 reach
            // this default.
            literal("#000000")
        }
    }
}
