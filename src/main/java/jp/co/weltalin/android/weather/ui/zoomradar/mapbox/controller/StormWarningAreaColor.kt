package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// 暴風域の色: 条件に一致すれば #FF0000、それ以外は #FFFFFF
internal val StormWarningAreaColor: Expression.ExpressionBuilder.() -> Unit = {
    any(StormWarningAreaColorCondition)
    literal("#FF0000")
    literal("#FFFFFF")
}
