/*
 * Supplies the arguments of a match on the feature's DN: the input, then label and color pairs for
 * 1 through 13, then a default.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// Maps each DN value to a fill color; other values fall back to black.
@Suppress("SpellCheckingInspection")
internal object SnowCoverLayerColor : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Labels and colors alternate in call order, so DN 10 yields #4A26FB; inserting or
        // dropping a single line shifts every later pairing.
        with(builder) {
            get("DN")
            literal(1L)
            literal("#B9DBFD")
            literal(2L)
            literal("#90CBFE")
            literal(3L)
            literal("#77B8F8")
            literal(4L)
            literal("#63A8F8")
            literal(5L)
            literal("#0FAFD7")
            literal(6L)
            literal("#0099D1")
            literal(7L)
            literal("#0081CC")
            literal(8L)
            literal("#0064D0")
            literal(9L)
            literal("#0047D6")
            literal(10L)
            literal("#4A26FB")
            literal(11L)
            literal("#6804F8")
            literal(12L)
            literal("#9E00A3")
            literal(13L)
            literal("#B50000")
            // With SnowCoverLayerFilter dropping DN 14 and up, only unlabeled values such as 0 get
            // this default.
            literal("#000000")
        }
    }
}
