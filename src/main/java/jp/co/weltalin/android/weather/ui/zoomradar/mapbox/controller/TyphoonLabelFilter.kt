package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// CLASSID が 10 の地物だけを取り出すフィルタ
internal val TyphoonLabelFilter: Expression.ExpressionBuilder.() -> Unit = {
    get("CLASSID")
    literal(10L)
}
