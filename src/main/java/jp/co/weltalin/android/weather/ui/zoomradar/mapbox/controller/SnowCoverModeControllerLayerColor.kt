/*
 * Supplies a match expression that maps DN values 1 to 13 to colors, running from pale blue
 * through violet to dark red, with black as the fallback.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object SnowCoverModeControllerLayerColor : (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            // For example, DN 1 gives #B9DBFD, DN 10 gives #4A26FB, and DN 13 gives #B50000.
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
            // Any DN that passes the filter but has no pair, such as 0, is painted with this
            // black.
            literal("#000000")
        }
    }
}
