package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// Keeps only features whose DN value is below 13.
internal object RainSnowLayerFilter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            // 13 is one past the last colored value, 12; change both together.
            literal(13L)
        }
    }
}
