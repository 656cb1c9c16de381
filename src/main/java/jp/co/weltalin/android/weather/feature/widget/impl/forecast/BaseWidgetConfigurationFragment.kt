package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import androidx.annotation.LayoutRes
import unnamed.BaseFragment

/** A widget kind's configuration page in WidgetSetupActivity; [applyConfiguration] saves it to the widget. */
abstract class BaseWidgetConfigurationFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {
    abstract fun applyConfiguration()
}
