package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// Keeps only features whose DN value is below 14.
internal object SnowCoverLayerFilter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            // 14 is one past the last colored value, 13; change both together.
            literal(14L)
        }
    }
}
