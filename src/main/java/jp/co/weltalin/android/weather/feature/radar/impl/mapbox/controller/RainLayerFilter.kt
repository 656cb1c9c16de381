package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// Keeps only features whose DN value is below 15.
internal object RainLayerFilter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            // 15 is one past the last colored value, 14; change both together.
            literal(15L)
        }
    }
}
