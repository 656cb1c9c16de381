package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// CLASSID が 50、55、20 のいずれかかを判定する条件
internal val StormWarningAreaColorCondition: Expression.ExpressionBuilder.() -> Unit = {
    eq(StormWarningAreaColorClass50)
    eq(StormWarningAreaColorClass55)
    eq(StormWarningAreaColorClass20)
}
