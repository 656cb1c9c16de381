package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// Keeps only features whose DN value is below 6.
internal object LightningThunderFilter : (Expression.ExpressionBuilder) -> Unit {
    /**
     * Supplies only the operands; the layer wraps them in lt() to form the comparison.
     */
    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get("DN")
            literal(6L)
        }
    }
}
