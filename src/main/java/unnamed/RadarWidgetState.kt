package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.impl.radar.MapStyle
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarSavedState
import jp.co.weltalin.android.weather.feature.widget.impl.radar.loadRadarBitmap

/** The radar widget (RadarWidgetReceiver's): its area's map snapshot with the rain radar, from the widget's saved state. */
class RadarWidgetState : GlanceAppWidget() {

    override val sizeMode: SizeMode = SizeMode.Exact

    override val stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val widgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        provideContent {
            RadarContent(context, widgetId, RadarSavedState(currentState<Preferences>()))
        }
    }

    companion object {
        /** The size in dp of a widget whose size the launcher hasn't reported. */
        const val DEFAULT_WIDTH = 320f
        const val DEFAULT_HEIGHT = 160f
    }
}

/** The map snapshot, the area's name, the radar's time and the point radar's message; a widget with no area asks to be set up. A tap opens the rain radar on the area through the widget dispatcher. */
@Composable
private fun RadarContent(context: Context, widgetId: Int, state: RadarSavedState) {
    val dark = state.mapStyle() == MapStyle.DARK
    val text = TextStyle(color = ColorProvider(if (dark) Color.White else Color.Black))
    val image = remember { mutableStateOf<Bitmap?>(null) }
    // The snapshot is read again each time the updater saves a new one.
    LaunchedEffect(state.imageCreatedTime) { loadRadarBitmap(context, widgetId, 0, image) }
    val tap = Intent(context, WidgetIntentDispatcher::class.java)
        .putExtra("EXTRA_DESTINATION", WidgetDestination.RADAR.name)
        .putExtra("EXTRA_AREA_ID", state.areaId())
        .putExtra("EXTRA_KEY_ULT_REFERER", "widget")
    Column(
        GlanceModifier.fillMaxSize()
            .background(if (dark) Color.Black else Color.White)
            .clickable(actionStartActivity(tap))
    ) {
        if (state.areaId().isEmpty()) {
            Text(context.getString(R.string.widget_need_reconfigure), style = text)
        } else {
            image.value?.let { Image(ImageProvider(it), state.areaName()) }
            Text(state.areaName(), style = text)
            if (state.tilesetTime > 0L) {
                Text(DateFormat.format("H:mm", state.tilesetTime).toString(), style = text)
            }
            Text(state.radarMessage, style = text)
        }
    }
}
