package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// CLASSID が 20 かを判定する式
internal val StormWarningAreaHeightClass20: Expression.ExpressionBuilder.() -> Unit = {
    get("CLASSID")
    literal(20L)
}
