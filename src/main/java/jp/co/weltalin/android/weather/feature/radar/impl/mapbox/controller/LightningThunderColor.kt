package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// Maps each DN value to a fill color; other values fall back to black.
internal object LightningThunderColor : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            literal(1L)
            // DN 1 is fully transparent, so those polygons pass the filter but draw nothing.
            rgba(0.0, 0.0, 0.0, 0.0)
            literal(2L)
            literal("#FCFC1F")
            literal(3L)
            literal("#FFA900")
            literal(4L)
            literal("#FF2800")
            literal(5L)
            literal("#C800FF")
            // The lone last value is the match fallback; everything before it must stay in
            // label/output pairs.
            literal("#000000")
        }
    }
}
