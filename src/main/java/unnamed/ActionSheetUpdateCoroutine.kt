/*
 * Pushes view-model state into an EarthquakeView's bound views, with one extension function for
 * each kind of update. Every function that touches views returns at its null-binding check, so
 * calls made while binding is null change nothing. updateDailyWeather is the exception: it submits
 * its adapter list before that check. updateMapCamera uses no views: it records each camera center
 * in the model's events flow and may start a refresh. updateSheetScroll and updateSeverity share
 * captionText and bottomSpacer: the first scales them with the sheet, and the second sets their
 * text and visibility.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import java.util.Locale
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.ActionSheetRecyclerView
import kotlinx.coroutines.launch

internal fun EarthquakeView.updateMapCamera(mapEvent: MapCameraEvent) {
    val model = earthquakeModelLazy.value

    val current = mapEvent.center
    val returnHistory = model.events

    // This is read before tryEmit, so the cache does not yet hold current; when the cache is empty
    // the result is null, which forces a load.
    val previous = returnHistory.replayCache.firstOrNull()
    returnHistory.tryEmit(current)

    // Reload only when the camera moved into another geohash cell
    if (previous == null || GeoHash.encodeGeohash(previous) != GeoHash.encodeGeohash(current)) {
        // The refresh runs in the model's viewModelScope, so it outlives this call and is
        // cancelled with the model, not the view.
        model.viewModelScope.launch { model.refresh(current) }
    }
}

internal fun EarthquakeView.updateLegendMode(legendMode: LegendMode) {
    val binding = binding ?: return
    val legendFrameView = binding.frame as ImageView

    // Only MATCH_CENTER_FINE gets a background; every other mode resets it to null so a background
    // from an earlier call does not linger.
    when (legendMode) {
        LegendMode.MATCH_CENTER_FINE -> {
            legendFrameView.setImageResource(2131231375)
            legendFrameView.setBackgroundResource(2131231374)
        }
        else -> {
            legendFrameView.setImageResource(2131231373)
            legendFrameView.background = null
        }
    }
}

internal fun EarthquakeView.updateSheetScroll(uiState: MapUiState) {
    val binding = this.binding ?: return
    val titleText = binding.titleText as TextView
    val sheetContainer = binding.sheetContainer as ActionSheetRecyclerView
    val maxProgress = 2f
    // Example: state 1 and slideOffset 0.4 give offset 1.4, so progress0To1 is 1 and progress1To2
    // is 0.4; the first half of the range drives scaling, the second drives fading and the margin.
    val offset = uiState.state + uiState.slideOffset
    val progress0To1 = offset.coerceIn(0f, 1f)
    val progress1To2 = offset.coerceIn(1f, maxProgress) - 1f
    val heightScale = 1f.interpolate(
        sheetHeightRatio / sheetMaxHeight,
        progress0To1,
    )
    binding.captionText.scaleX = heightScale
    binding.captionText.scaleY = heightScale
    binding.bottomSpacer.scaleX = heightScale
    binding.bottomSpacer.scaleY = heightScale
    // One value drives both titleText's translation and the sheet's top margin, so the two stay
    // aligned.
    val spacerMargin = 0.interpolate(progress1To2, -binding.spacer.top)
    titleText.translationY = spacerMargin.toFloat()
    val spacerLp = sheetContainer.layoutParams as ViewGroup.MarginLayoutParams
    spacerLp.topMargin = spacerMargin
    // Reassigning layoutParams makes the view request a new layout; changing the margin on the
    // object alone would not.
    sheetContainer.layoutParams = spacerLp
    for (view in fadingViews) {
        view.alpha = 1f - progress1To2
    }
    // The title fades twice as fast as fadingViews: at progress1To2 0.4 it stays at 1 (1.2
    // clamped) while fadingViews are at 0.6, and at 0.75 it is 0.5.
    titleText.alpha = ((1f - progress1To2) * 2f).coerceIn(0f, 1f)
    // True only when the sheet has settled in state 2; it controls description visibility and
    // scrollability, not any alpha.
    val divider2Alpha = uiState.state == 2
    binding.descriptionText.visibility = if (divider2Alpha) View.GONE else View.VISIBLE

    // Scroll back to the top when the sheet stops being scrollable
    val updateHeaderPosition = sheetContainer.isScrollable && divider2Alpha.not()
    if (updateHeaderPosition) {
        sheetContainer.i0(0)
    }

    sheetContainer.isScrollable = divider2Alpha
    sheetContainer.setVerticalFadingEdgeEnabled(offset >= 1.5f)
    // Visible strictly between 0 and 1.5, where the fading edge is off; e.g. offset 1.4 shows
    // divider2 with no fading edge, and 1.6 hides it and enables the edge.
    binding.divider2.visibility = if (offset < 1.5f && offset > 0f) View.VISIBLE else View.GONE
}

internal fun EarthquakeView.updateAlertInfo(alertInfo: SheetAlertInfo?) {
    val binding = binding ?: return
    val warningDivider = binding.divider
    val warningTitle = binding.warningTitle
    // Three cases: null keeps the divider and gives the empty title an accessibility description
    // from a string resource; NONE clears everything and hides the divider; any other value shows
    // its message.
    if (alertInfo == null) {
        warningTitle.text = ""
        warningTitle.contentDescription = activity.getString(2131886971)
        warningDivider.visibility = View.VISIBLE
    } else if (alertInfo == SheetAlertInfo.NONE) {
        warningTitle.text = ""
        warningTitle.contentDescription = null
        warningDivider.visibility = View.GONE
    } else {
        warningTitle.text = alertInfo.message
        warningTitle.contentDescription = null
        warningDivider.visibility = View.GONE
    }
}

internal fun EarthquakeView.updateDailyWeather(dailyWeather: DailyWeatherDetail) {
    val formatted = taggedHolder
    val adapter = detailAdapter
    // With no adapter the list is skipped, but the header views below are still updated.
    if (adapter != null) {
        val summary = EarthquakeSummaryItem(
            dailyWeather.maxIntensity,
            dailyWeather.reportedAt,
            dailyWeather.hypocenterName,
            dailyWeather.magnitude,
            dailyWeather.depth,
        )
        val notice = EarthquakeNoticeItem(dailyWeather.comment)
        val areaItems = buildList {
            add(AreaListHeaderItem)
            // Each intensity level becomes a header followed by its areas; the flag is true only
            // for the last area of that level, e.g. with three areas only index 2 gets true.
            for ((level, areas) in dailyWeather.intensityAreas) {
                add(IntensityHeaderItem(level))
                addAll(
                    areas.mapIndexed { index, area ->
                        IntensityAreaItem(
                            level,
                            area.name,
                            area.cities.joinToString("\u3001", transform = ListLabelTransform(1)),
                            index == areas.size - 1,
                        )
                    }
                )
            }
            add(AreaListFooterItem)
        }
        adapter.submitList(
            buildList {
                add(summary)
                // The notice is dropped when the comment is empty, so the summary is followed
                // directly by the area header.
                if (notice.text.length > 0) {
                    add(notice)
                }
                addAll(areaItems)
            }
        )
    }
    val binding = binding ?: return
    val topSpacer = binding.topSpacer as TextView
    val dailyWeather2 = binding.labelText
    val rootView = dailyWeather.maxIntensity
    val regionCode = dailyWeather.comment
    // UNKNOWN intensity and an empty hypocenter name both fall back to the same --- placeholder.
    dailyWeather2.text = if (rootView == SeverityLevel.UNKNOWN) "---" else rootView.label
    val stringResId = dailyWeather.hypocenterName
    binding.subtitleText.text = if (stringResId.isEmpty()) "---" else stringResId
    val severityScale = binding.imageViewer as TextView
    val searchContext = dailyWeather.magnitude
    val month = dailyWeather.depth
    val dailyWeather3 = formatted.context as Context
    // Magnitude is printed with one decimal, e.g. 6.0 becomes M6.0, and null becomes ---;
    // Locale.JAPAN keeps the decimal point fixed whatever the device locale.
    severityScale.text = dailyWeather3.getString(
        2131887077,
        searchContext?.let { "M%.1f".format(Locale.JAPAN, it) } ?: "---",
        formatted.formatDepth(month)
    )
    topSpacer.text = regionCode
    // The comment line collapses when empty, so it leaves no blank space.
    topSpacer.visibility = if (regionCode.isNotEmpty()) View.VISIBLE else View.GONE
}

internal fun EarthquakeView.updateSeverity(severity: SeverityLevel?) {
    val formatted = taggedHolder
    val binding = binding ?: return
    val severitySpacer = binding.endSpacer as TextView
    val severityBackground = formatted.context as Context
    val warningBackground = formatted.colors as ColorHolder
    // Null is coloured as UNKNOWN, but the text and caption below still handle null apart from
    // UNKNOWN.
    val baseseverity = (severity ?: SeverityLevel.UNKNOWN)
    val severitySpacerBackground = warningBackground.context
    val baseSeverityColor = warningBackground.backgroundColor(baseseverity)
    val baseSeverityBackground = bx1.p(severitySpacerBackground, 2131231470) as? GradientDrawable
    // mutate gives this view its own drawable state, so setColor does not recolour other users of
    // the same resource; the as? cast leaves the background null if the resource is not a
    // GradientDrawable.
    baseSeverityBackground?.mutate()
    baseSeverityBackground?.setColor(ColorStateList.valueOf(baseSeverityColor))
    severitySpacer.background = baseSeverityBackground
    severitySpacer.setTextColor(warningBackground.textColor(baseseverity))

    val headerSpacerText = when (severity) {
        null -> severityBackground.getString(2131887071, "---")
        SeverityLevel.UNKNOWN -> severityBackground.getString(2131887073)
        else -> severityBackground.getString(2131887071, severity.label)
    }
    severitySpacer.text = headerSpacerText
    val captionText = binding.captionText
    val caption = binding.bottomSpacer
    // Null clears the caption and shows bottomSpacer; any level hides bottomSpacer and picks
    // caption text by ordinal, with ordinals 5 and 6, and 7 and 8, sharing a string, and any
    // ordinal above 9 throwing.
    when (severity) {
        null -> {
            captionText.text = ""
            caption.visibility = View.VISIBLE
        }
        else -> {
            caption.visibility = View.GONE
            when (severity.ordinal) {
                0 -> captionText.setText(2131887056)
                1 -> captionText.setText(2131887057)
                2 -> captionText.setText(2131887058)
                3 -> captionText.setText(2131887059)
                4 -> captionText.setText(2131887060)
                5, 6 -> captionText.setText(2131887061)
                7, 8 -> captionText.setText(2131887062)
                9 -> captionText.setText(2131887063)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
