package unnamed

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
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
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import jp.co.weltalin.android.weather.feature.widget.impl.graph.GraphState
import jp.co.weltalin.android.weather.feature.widget.impl.graph.GraphStateDefinition

/** The temperature graph widget (GraphWidgetReceiver's): its area's temperatures of the last and next 24 hours and the weather of the next 24, from the widget's saved state. */
class WidgetUpdater2 : GlanceAppWidget() {

    override val sizeMode: SizeMode = SizeMode.Exact

    override val stateDefinition: GlanceStateDefinition<*> = GraphStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GraphContent(context, GraphState(currentState<Preferences>()))
        }
    }

    companion object {
        const val defaultFlags: Int = 0
    }
}

/** The area's name; each 3-hour slot's time, weather and forecast temperature; then the temperature every 6 hours, observed before now and forecast after; a widget with no area asks to be set up. A tap opens the main screen on the area. */
@Composable
private fun GraphContent(context: Context, state: GraphState) {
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
            Text(state.areaName, style = text)
            val temperatures = state.temperatures.associate { it.time to it.temperature }
            Row {
                state.weathers.forEach { slot ->
                    Column {
                        Text(DateFormat.format("H:mm", slot.time).toString(), style = text)
                        Text(slot.label, style = text)
                        Text(temperatures[slot.time]?.let { "%.0f".format(it) } ?: "-", style = text)
                    }
                }
            }
            Row {
                // every 6 hours: a row holds at most 10 views
                state.temperatures.sortedBy { it.time }.filterIndexed { i, _ -> i % 6 == 0 }.forEach { point ->
                    Text(point.temperature?.let { "%.1f".format(it) } ?: "-", style = text)
                }
            }
        }
    }
}
