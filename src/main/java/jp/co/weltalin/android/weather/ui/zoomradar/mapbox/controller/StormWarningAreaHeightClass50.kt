package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// CLASSID が 50 かを判定する式
internal val StormWarningAreaHeightClass50: Expression.ExpressionBuilder.() -> Unit = {
    get("CLASSID")
    literal(50L)
}
