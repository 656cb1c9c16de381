package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.Preferences
import androidx.glance.Button
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.impl.radar.loadRadarBitmap
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.ReloadAction
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcSavedState

/** The WeUGC widget (WeugcWidgetReceiver's): its area's map snapshot and latest users' weather reports, from the widget's saved state. */
class WeugcWidgetState : GlanceAppWidget() {

    override val sizeMode: SizeMode = SizeMode.Exact

    override val stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val widgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        provideContent {
            WeugcContent(context, widgetId, WeugcSavedState(currentState<Preferences>()))
        }
    }
}

/**
 * The map snapshot, the area's name and its latest reports (weather, time, comment), with a reload button and a
 * post button; a widget with no area asks to be set up. A tap opens the kizashi map on the area, the post button
 * its post page, through the widget dispatcher.
 */
@Composable
private fun WeugcContent(context: Context, widgetId: Int, state: WeugcSavedState) {
    val dark = state.theme().isDark(context)
    val text = TextStyle(color = ColorProvider(if (dark) Color.White else Color.Black))
    val image = remember { mutableStateOf<Bitmap?>(null) }
    // The snapshot is read again each time the updater saves a new one.
    LaunchedEffect(state.imageCreatedTime) { loadRadarBitmap(context, widgetId, 0, image) }
    fun open(destination: WidgetDestination) = actionStartActivity(
        Intent(context, WidgetIntentDispatcher::class.java)
            .putExtra("EXTRA_DESTINATION", destination.name)
            .putExtra("EXTRA_AREA_ID", state.areaId())
            .putExtra("EXTRA_KEY_ULT_REFERER", "widget")
    )
    Column(
        GlanceModifier.fillMaxSize()
            .background(if (dark) Color.Black else Color.White)
            .clickable(open(WidgetDestination.WEUGC_MAP))
    ) {
        if (state.areaId().isEmpty()) {
            Text(context.getString(R.string.widget_need_reconfigure), style = text)
            return@Column
        }
        image.value?.let { Image(ImageProvider(it), state.areaName()) }
        Text(state.areaName(), style = text)
        val choices = context.resources.getStringArray(R.array.kizashi_choices)
        if (state.loading) {
            Text(context.getString(R.string.wr_widget_weugc_loading), style = text)
        } else if (state.reports.isEmpty()) {
            Text(context.getString(R.string.wr_widget_weugc_no_reports), style = text)
        }
        state.reports.forEach { report ->
            // The time as the server gives it (yyyy-MM-ddTHH:mm:ss+09:00): its hour and minute.
            val time = report.created.substring(11, 16)
            val weather = choices.getOrElse(report.value - 1) { "" }
            Text(listOfNotNull(weather, time, report.comment).joinToString(" "), style = text)
        }
        Row {
            Button(context.getString(R.string.wr_widget_weugc_reload), actionRunCallback<ReloadAction>())
            Button(context.getString(R.string.wr_widget_weugc_post), open(WidgetDestination.WEUGC_POST))
        }
    }
}
