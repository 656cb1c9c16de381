package unnamed

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import java.util.Calendar
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastState
import jp.co.weltalin.android.weather.feature.widget.impl.graph.GraphState
import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveItem
import jp.co.weltalin.android.weather.feature.widget.impl.radar.MapRange
import jp.co.weltalin.android.weather.feature.widget.impl.radar.MapStyle
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarSavedState
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcSavedState
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcTheme
import jp.co.weltalin.android.weather.feature.widget.log.toLogMode
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import kotlin.math.roundToInt

/**
 * The tags a placed widget is counted under (WidgetLogWorker): its kind, colours and size, one
 * builder per kind.
 */
object MultiTypeTag {
    fun graphKey(isYear: Boolean, mode: WidgetColor, alpha: Float, hasLand: Boolean): String {
        // Example: preset, white, alpha 0.5 and hasLand true give "<preset>-w-50-1-0". The
        // last part is always "0".
        return listOf(WidgetType.GRAPH.toLogMode(), prefixFor(mode, isYear), "${(alpha * 100f).roundToInt()}", if (hasLand) "1" else "0", "0").joinToString("-")
    }

    fun forecastKey(isYear: Boolean, mode: WidgetColor, alpha: Float, step: Int, isFar: Boolean, isDaytime: Boolean): String {
        val preset = WidgetType.FORECAST.toLogMode()
        val prefix = prefixFor(mode, isYear)
        val maxAlpha = "${(alpha * 100f).roundToInt()}"
        val stepIndex = step.toString()
        val sizePart = when (mode) {
            // White and black build the size part from isDaytime and then isFar. For example,
            // isDaytime true and isFar false gives "m_c".
            WidgetColor.WHITE, WidgetColor.BLACK -> listOf(if (isDaytime) "m" else "c", if (isFar) "m" else "c").joinToString("_")
        }
        return listOf(preset, prefix, maxAlpha, stepIndex, sizePart).joinToString("-")
    }

    fun liveKey(isYear: Boolean, mode: WidgetColor, alpha: Float, step: Int, category: LiveItem): String {
        val preset = WidgetType.LIVE.toLogMode()
        val prefix = prefixFor(mode, isYear)
        val maxAlpha = "${(alpha * 100f).roundToInt()}"
        val stepIndex = step.toString()
        // This when is exhaustive, so adding a LiveItem requires a branch here or
        // compilation fails.
        val categorytypePart = when (category) {
            LiveItem.TEMPERATURE -> "temperature"
            LiveItem.HUMIDITY -> "humidity"
            LiveItem.WIND -> "wind"
            LiveItem.PRECIPITATION -> "precipitation"
            LiveItem.PRESSURE -> "pressure"
            LiveItem.SUNSHINE -> "sunshine"
        }

        return listOf(
            preset,
            prefix,
            maxAlpha,
            stepIndex,
            categorytypePart
        ).joinToString("-")
    }

    fun radarKey(isYear: Boolean, regionType: WeugcTheme, size: WidgetSize, scale: MapRange): String {
        val preset = WidgetType.RADAR.toLogMode()
        val regiontypePart = when (regionType) {
            WeugcTheme.DARK -> "d"
            WeugcTheme.LIGHT -> "l"
            // SYSTEM follows isYear: "d" when true, otherwise "l". This matches prefixFor.
            WeugcTheme.SYSTEM -> if (isYear) "d" else "l"
        }

        // The alpha part is fixed at "100", so radar keys keep the same five-part shape as the
        // other keys.
        val alpha = "100"

        val sizePart = when (size) {
            WidgetSize.SMALL -> "s"
            WidgetSize.MEDIUM -> "m"
            WidgetSize.LARGE -> "l"
        }

        val stepPart = when (scale) {
            MapRange.WIDE -> "7"
            MapRange.MIDDLE -> "8"
            MapRange.NARROW -> "9"
        }

        return listOf(
            preset,
            regiontypePart,
            alpha,
            sizePart,
            stepPart
        ).joinToString("-")
    }

    fun weugcKey(isYear: Boolean, regionType: WeugcTheme, hasAreaPost: Boolean, selectType: HereSize, scale: MapRange): String {
        val preset = WidgetType.WEUGC.toLogMode()
        val regiontypePart = when (regionType) {
            WeugcTheme.DARK -> "d"
            WeugcTheme.LIGHT -> "l"
            WeugcTheme.SYSTEM -> if (isYear) "d" else "l"
        }

        val alpha = "100"

        // selectType is only read when hasAreaPost is true. Otherwise every size maps to
        // "registered".
        val selectTypePart = if (hasAreaPost) {
            when (selectType) {
                HereSize.SMALL -> "here_s"
                HereSize.LARGE -> "here_l"
            }
        } else {
            "registered"
        }

        val stepPart = when (scale) {
            MapRange.WIDE -> "7"
            MapRange.MIDDLE -> "8"
            MapRange.NARROW -> "9"
        }

        return listOf(
            preset,
            regiontypePart,
            alpha,
            selectTypePart,
            stepPart
        ).joinToString("-")
    }

    fun prefixFor(mode: WidgetColor, isYear: Boolean): String {
        return when (mode) {
            WidgetColor.WHITE -> "w"
            WidgetColor.BLACK -> "b"
        }
    }
}

/** A radar widget's size, as its tag tells it. */
enum class WidgetSize { SMALL, MEDIUM, LARGE }

/** Around which place a WeUGC widget's posts are taken, as its tag tells it. */
enum class HereSize { SMALL, LARGE }

/** The widget of [appWidgetId], or null when the launcher has no widget of that id. */
fun getItemOrNull(itemStore: GlanceAppWidgetManager, appWidgetId: Int): GlanceId? =
    runCatching { itemStore.getGlanceIdBy(appWidgetId) }.getOrNull()

/** The launcher cells a widget of [size] spans across (a widget of n cells is 70n - 30 dp). */
fun sizeClassOf(size: DpSize): Int = ((size.width.value + 30) / 70).toInt().coerceAtLeast(1)

/** Whether a widget of [size] is two cells high or more. */
private fun isTall(size: DpSize): Boolean = ((size.height.value + 30) / 70).toInt() >= 2

/** Whether the graph is drawn tall (two cells high or more). */
internal fun GraphState.isExpandedAt(size: DpSize): Boolean = isTall(size)

/** A forecast widget's tag: its cells across, whether it is two cells high or more, and whether it is day now (6 to 17 o'clock). */
internal fun formatEventTime(context: Context, state: ForecastState, size: DpSize): String =
    MultiTypeTag.forecastKey(
        DarkModeChecker.isDarkMode(context), state.color, state.alpha, sizeClassOf(size),
        isTall(size), Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 6..17,
    )

/** A radar widget's tag: its map style, size (up to 2 cells across, 3, 4 or more) and range. */
internal fun radarKey(context: Context, state: RadarSavedState, size: DpSize): String =
    MultiTypeTag.radarKey(
        DarkModeChecker.isDarkMode(context), if (state.mapStyle() == MapStyle.DARK) WeugcTheme.DARK else WeugcTheme.LIGHT,
        when (sizeClassOf(size)) { 1, 2 -> WidgetSize.SMALL; 3 -> WidgetSize.MEDIUM; else -> WidgetSize.LARGE }, state.mapRange(),
    )

/** A WeUGC widget's tag: its colours, its registered area's posts (the widget has no "here"), the middle range it draws at. */
internal fun formatSettingsEventTime(context: Context, state: WeugcSavedState, size: DpSize): String =
    MultiTypeTag.weugcKey(DarkModeChecker.isDarkMode(context), state.theme(), false, HereSize.SMALL, MapRange.MIDDLE)
