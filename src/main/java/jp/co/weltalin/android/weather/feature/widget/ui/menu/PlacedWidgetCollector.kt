/*
 * Builds the list of widgets currently placed on the home screen, for the widget menu. For each
 * WidgetType it asks the Glance manager for the glance ids placed for that type's widget class,
 * reads each widget's saved state through WidgetClassResolver.resolveArea, and turns that state
 * into a title string resource and a preview drawable. The entries are sorted with
 * PlacedWidgetComparator and returned by completing the given CompletableDeferred, so a caller
 * awaiting it resumes only after every type has been queried.
 */
package jp.co.weltalin.android.weather.feature.widget.ui.menu

import android.app.Application
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastState
import jp.co.weltalin.android.weather.feature.widget.impl.graph.GraphState
import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveItem
import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveStatePreferences
import jp.co.weltalin.android.weather.feature.widget.impl.radar.MapStyle
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarSavedState
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetClassResolver
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import kotlinx.coroutines.CompletableDeferred

/**
 * The result is delivered by completing the deferred, not by returning it. If getGlanceIds or
 * resolveArea throws, complete is never reached and the exception propagates out of this function
 * instead.
 */
internal suspend fun WidgetFragmentViewModel.collectPlacedWidgets(result: CompletableDeferred<List<WidgetFragmentViewModel.PlacedWidget>>) {
    // flatMap merges the ids from all types into one list, and a type with no placed widgets adds
    // nothing. For example, two forecast widgets and one live widget give three entries, and no
    // placed widgets at all gives an empty list.
    result.complete(WidgetType.entries.flatMap { type ->
        glanceAppWidgetManager.value
            .getGlanceIds(WidgetClassResolver.classOf(type))
            .map { id ->
                val state = WidgetClassResolver.resolveArea(
                    getApplication<Application>(),
                    type,
                    id
                )
                // Only live widgets get a title resource, and every other state gives null. This
                // inner when has no else branch, so adding a LiveItem value will not compile until
                // it gets a title here and a drawable in both colour branches below.
                val liveTitleId = when (state) {
                    is LiveStatePreferences -> when (state.item) {
                        LiveItem.TEMPERATURE   -> R.string.wr_widget_live_temperature
                        LiveItem.HUMIDITY      -> R.string.wr_widget_live_humidity
                        LiveItem.WIND          -> R.string.wr_widget_live_wind
                        LiveItem.PRECIPITATION -> R.string.wr_widget_live_precipitation
                        LiveItem.PRESSURE      -> R.string.wr_widget_live_pressure
                        LiveItem.SUNSHINE      -> R.string.wr_widget_live_sunshine
                    }
                    else -> null
                }
                WidgetFragmentViewModel.PlacedWidget(
                    type = type,
                    liveTitleId = liveTitleId,
                    imageId = when (state) {
                        is ForecastState -> {
                            // Only BLACK selects the black preview, so any other WidgetColor,
                            // including values added later, falls back to the white one.
                            when (state.color) {
                                WidgetColor.BLACK -> R.drawable.wr_img_widget_placed_forecast_black
                                else              -> R.drawable.wr_img_widget_placed_forecast_white
                            }
                        }
                        is RadarSavedState -> {
                            // Only DARK selects the dark radar preview, and every other MapStyle
                            // uses the light one.
                            when (state.mapStyle) {
                                MapStyle.DARK -> R.drawable.wr_img_widget_placed_radar_dark
                                else          -> R.drawable.wr_img_widget_placed_radar_light
                            }
                        }
                        is GraphState -> {
                            when (state.color) {
                                WidgetColor.BLACK -> R.drawable.wr_img_widget_placed_graph_black
                                else              -> R.drawable.wr_img_widget_placed_graph_white
                            }
                        }
                        is LiveStatePreferences -> {
                            // Live previews depend on both colour and item, giving twelve
                            // drawables. For example, a live widget showing WIND in BLACK gets
                            // wr_img_widget_placed_live_wind_black here and wr_widget_live_wind as
                            // its title.
                            when (state.color) {
                                WidgetColor.BLACK -> when (state.item) {
                                    LiveItem.TEMPERATURE   -> R.drawable.wr_img_widget_placed_live_temperature_black
                                    LiveItem.HUMIDITY      -> R.drawable.wr_img_widget_placed_live_humidity_black
                                    LiveItem.WIND          -> R.drawable.wr_img_widget_placed_live_wind_black
                                    LiveItem.PRECIPITATION -> R.drawable.wr_img_widget_placed_live_precipitation_black
                                    LiveItem.PRESSURE      -> R.drawable.wr_img_widget_placed_live_pressure_black
                                    LiveItem.SUNSHINE      -> R.drawable.wr_img_widget_placed_live_sunshine_black
                                }
                                else              -> when (state.item) {
                                    LiveItem.TEMPERATURE   -> R.drawable.wr_img_widget_placed_live_temperature_white
                                    LiveItem.HUMIDITY      -> R.drawable.wr_img_widget_placed_live_humidity_white
                                    LiveItem.WIND          -> R.drawable.wr_img_widget_placed_live_wind_white
                                    LiveItem.PRECIPITATION -> R.drawable.wr_img_widget_placed_live_precipitation_white
                                    LiveItem.PRESSURE      -> R.drawable.wr_img_widget_placed_live_pressure_white
                                    LiveItem.SUNSHINE      -> R.drawable.wr_img_widget_placed_live_sunshine_white
                                }
                            }
                        }
                        else -> 0
                    },
                    glanceId = id,
                    state = state
                )
            }
    }.sortedWith(PlacedWidgetComparator(this)))
}
