package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveItem
import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveStateDefinition
import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveStatePreferences

/** The live widget (LiveWidgetReceiver's): its area's weather now and the main item of its latest observation, from the widget's saved state. */
class WeatherGlanceWidget : GlanceAppWidget() {

    override val sizeMode: SizeMode = SizeMode.Exact

    override val stateDefinition: GlanceStateDefinition<*> = LiveStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            LiveContent(context, LiveStatePreferences(currentState<Preferences>()))
        }
    }
}

/** The area's name, the weather now, the main item's observed value and the observation's time; a widget with no area asks to be set up. A tap opens the main screen on the area. */
@Composable
private fun LiveContent(context: Context, state: LiveStatePreferences) {
    val white = state.backgroundColor == WidgetColor.WHITE
    val text = TextStyle(color = ColorProvider(if (white) Color.Black else Color.White))
    val tap = Intent(context, WidgetIntentDispatcher::class.java)
        .putExtra("EXTRA_DESTINATION", WidgetDestination.DETAIL.name)
        .putExtra("EXTRA_AREA_ID", state.areaId)
        .putExtra("EXTRA_KEY_ULT_REFERER", "widget")
    Column(
        GlanceModifier.fillMaxSize()
            .background((if (white) Color.White else Color.Black).copy(alpha = state.backgroundAlpha))
            .clickable(actionStartActivity(tap))
    ) {
        if (state.areaId.isEmpty()) {
            Text(context.getString(R.string.widget_need_reconfigure), style = text)
        } else {
            val amedas = state.amedas
            val value = when (state.mainItem) {
                LiveItem.TEMPERATURE -> amedas.temperature?.let { "$it℃" }
                LiveItem.HUMIDITY -> amedas.humidity?.let { "$it%" }
                LiveItem.WIND -> amedas.windSpeed?.let { "${amedas.windDirectionDegree.orEmpty()} ${it}m/s" }
                LiveItem.PRECIPITATION -> amedas.precipitation?.let { "${it}mm" }
                LiveItem.PRESSURE -> amedas.airPressure?.let { "${it}hPa" }
                LiveItem.SUNSHINE -> amedas.sunshine?.let { "${it}分" }
            }
            Text(state.areaName, style = text)
            Text(state.weatherTelop, style = text)
            Text(value ?: "---", style = text)
            Text(amedas.observationTime.orEmpty(), style = text)
        }
    }
}
