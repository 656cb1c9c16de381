/*
 * Supplies the CLASSID lookup and the literal 20 as the two arguments of the eq in
 * StormAreaLayerConfig.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object StormAreaClassIdFilter : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.get("CLASSID")
        builder.literal(20L)
    }
}
