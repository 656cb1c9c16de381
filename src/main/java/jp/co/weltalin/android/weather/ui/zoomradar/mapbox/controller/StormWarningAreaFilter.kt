package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

// Block for an "any" expression: matches a feature whose CLASSID is one of the listed values.
internal object StormWarningAreaFilter : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        // Test order doesn't affect the result. CLASSID 20 also feeds the storm area fill layer.
        builder.eq(StormWarningAreaClassId50Filter)
        builder.eq(StormWarningAreaClassId55Filter)
        builder.eq(StormWarningAreaClassId20Filter)
        builder.eq(StormWarningAreaClassId40Filter)
    }
}
