package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// 暴風域の高さ: 条件に一致すれば 350.0、それ以外は 0.0
internal val StormWarningAreaHeight: Expression.ExpressionBuilder.() -> Unit = {
    any(StormWarningAreaHeightCondition)
    literal(350.0)
    literal(0.0)
}
