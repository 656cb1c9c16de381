/*
 * Supplies the CLASSID lookup and the literal 40 as one eq among the accepted values in
 * StormWarningAreaFilter.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object StormWarningAreaClassId40Filter : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.get("CLASSID")
        builder.literal(40L)
    }
}
