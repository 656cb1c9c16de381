package jp.co.weltalin.android.weather.ui.widget

import androidx.annotation.DrawableRes
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam

/** One design a widget can take, with the sample image the design page shows for it. */
data class DesignSample(@DrawableRes val imageRes: Int, val design: WidgetParam.Design)
