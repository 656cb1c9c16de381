package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// CLASSID が 30 の地物だけを取り出すフィルタ
internal val StrongWindAreaFilter: Expression.ExpressionBuilder.() -> Unit = {
    get("CLASSID")
    literal(30L)
}
