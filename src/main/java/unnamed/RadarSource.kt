package unnamed

import androidx.glance.appwidget.GlanceAppWidget
import jp.co.weltalin.android.weather.feature.widget.impl.special.CustomAppWidgetReceiver

/** The base of the app's Glance widget receivers: [CustomAppWidgetReceiver] drawing the widget its subclass hands over. */
abstract class RadarSource : CustomAppWidgetReceiver() {
    abstract fun getDelegate(): GlanceAppWidget

    override val glanceAppWidget: GlanceAppWidget get() = getDelegate()
}
