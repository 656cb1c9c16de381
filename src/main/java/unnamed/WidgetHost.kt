package unnamed

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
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
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastState
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastStateDefinition

/** The forecast widget (ForecastWidgetReceiver's): its area's forecast for each day, from the widget's saved state. */
class WidgetHost : GlanceAppWidget() {

    override val sizeMode: SizeMode = SizeMode.Exact

    override val stateDefinition: GlanceStateDefinition<*> = ForecastStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The content is built from the context and state of each session, so nothing from an
        // earlier call is reused.
        provideContent {
            ForecastContent(context, ForecastState(currentState<Preferences>()))
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}

/** The area's name, then each day's date, weather icon (its label as the description), high, low and chance of rain; a widget with no area asks to be set up. A tap opens the main screen on the area through the widget dispatcher. */
@Composable
private fun ForecastContent(context: Context, state: ForecastState) {
    val white = state.color == WidgetColor.WHITE
    val text = TextStyle(color = ColorProvider(if (white) Color.Black else Color.White))
    val tap = Intent(context, WidgetIntentDispatcher::class.java)
        .putExtra("EXTRA_DESTINATION", WidgetDestination.DETAIL.name)
        .putExtra("EXTRA_AREA_ID", state.areaId)
        .putExtra("EXTRA_KEY_ULT_REFERER", "widget")
    Column(
        GlanceModifier.fillMaxSize()
            .background((if (white) Color.White else Color.Black).copy(alpha = state.alpha))
            .clickable(actionStartActivity(tap))
    ) {
        if (state.areaId.isEmpty()) {
            Text(context.getString(R.string.widget_need_reconfigure), style = text)
        } else {
            Text(state.areaName(), style = text)
            Row {
                state.entities.forEach { day ->
                    Column {
                        Text(DateFormat.format("M/d", day.time).toString(), style = text)
                        Image(ImageProvider(IconResourceTable.resolveIconOrDefault(day.code, 4, false)), day.icon)
                        Text(day.high, style = text)
                        Text(day.low, style = text)
                        Text(day.precipitation, style = text)
                    }
                }
            }
        }
    }
}
