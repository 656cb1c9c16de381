package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.generated.Expression

// CLASSID が 50、55、20 のいずれかかを判定する条件
internal val StormWarningAreaHeightCondition: Expression.ExpressionBuilder.() -> Unit = {
    eq(StormWarningAreaHeightClass50)
    eq(StormWarningAreaHeightClass55)
    eq(StormWarningAreaHeightClass20)
}
