/*
 * Drives a wind detail bottom sheet from several event streams; caseIndex picks which event type
 * an instance handles: slide state, location, match-center mode, route kind, map moves, point wind
 * data, address selection, announce time, selected graph point or snow depth updates. Most
 * branches read the binding held by DetailMenuState and return or skip when it is null, so events
 * arriving without a binding change no view. The slide branch works in two phases, collapsed to
 * middle and middle to expanded, interpolating alphas, sizes and margins between paired values
 * stored on DetailMenuState.
 */
package unnamed

import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import java.util.Locale
import kotlin.math.abs

/**
 * Each branch casts the event to one type, so caseIndex must match the flow the handler is
 * attached to; a mismatched event makes the cast throw.
 */
class WindSheetUpdateCoroutine(
    private val windSheet: DetailMenuState,
    private val caseIndex: Byte,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        val windSheet = windSheet

        when (caseIndex.toInt()) {
            0 -> {
                val menuState = event as MapUiState
                val timeMarginLarge = windSheet.timeMarginLarge
                val timeMarginSmall = windSheet.timeMarginSmall
                val middleGraphMargin = windSheet.middleGraphMargin
                val middleHeight = windSheet.middleHeight

                // With no binding, none of the slide layout below runs.
                val binding = windSheet.binding ?: return
                val root = binding.root
                val addressButton = binding.addressButton
                val windGraphView = binding.windGraph
                val directionIcon = binding.directionIcon
                val directionPlaceholder = binding.directionPlaceholder
                val timeDiffText = binding.timeDiffText
                val timeSeparator = binding.timeSeparator
                val position = menuState.position

                // 実際のメニュー表示割合 (0～2)
                val openRatio = position + menuState.offset

                // The history layer animates only when the state reports idle and position equals
                // 2, not during a drag.
                if (menuState.isIdle() && position == 2) {
                    windSheet.pager().historyLayer.animate()
                }

                // Any positive ratio counts as opened, even a slight drag up from collapsed.
                windSheet.viewModel().setSheetOpened(openRatio > 0f)

                // First-phase alpha rises from 0 to 1 as openRatio goes from 0 to 1 and then stays
                // at 1, so 0.4 gives 0.4 and 1.7 gives 1.
                val alpha = openRatio.coerceIn(0f, 1f)
                listOf(
                    directionIcon,
                    directionPlaceholder,
                    binding.matchCenterButton,
                    binding.addressText,
                    addressButton,
                    binding.infoIcon,
                    windGraphView
                ).forEach { it.alpha = alpha }
                // Enable touch when visible
                addressButton.isEnabled = position != 0

                // Second-phase alpha stays 0 until openRatio passes 1, then rises to 1, so 1.7
                // gives 0.7 and 0.4 gives 0.
                val alpha2 = (openRatio - 1f).coerceIn(0f, 1f)
                listOf(
                    binding.directionText,
                    binding.speedText,
                    binding.windDetailView,
                    binding.windLevelText,
                    binding.graphLabels,
                    binding.windGraphBackground
                ).forEach {
                    it.alpha = alpha2
                }

                // Header height: collapsed -> middle in the first phase, middle -> expanded in the second
                binding.sheetHeader.updateLayoutParams<ViewGroup.LayoutParams> {
                    // The phase is chosen by position, not by the ratio. Position 0 uses alpha
                    // between the collapsed and middle heights; any other position uses alpha2
                    // between the middle and expanded heights.
                    height = (
                        if (position == 0) lerp(windSheet.collapsedHeight, middleHeight, alpha)
                        else lerp(middleHeight, windSheet.expandedHeight, alpha2)
                        ).toInt()
                }
                // Only second-phase progress reaches the graph, so sliding between collapsed and
                // middle keeps this value at 0.
                windGraphView.setActionSheetMotionOffset(alpha2)

                windGraphView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The bottom margin follows the same position-based phase split as the header
                    // height.
                    bottomMargin = (
                        if (position == 0) lerp(windSheet.collapsedGraphMargin, middleGraphMargin, alpha)
                        else lerp(middleGraphMargin, windSheet.expandedGraphMargin, alpha2)
                        ).toInt()
                }

                // Time digits change size only in the second phase. COMPLEX_UNIT_PX means the size
                // fields are taken as pixel values.
                val size = lerp(windSheet.timeTextSizeSmall, windSheet.timeTextSizeLarge, alpha2)
                val announceTimeText = binding.announceTimeText
                listOf(timeSeparator, binding.hourText, binding.minuteText).forEach {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                }

                // One interpolated gap serves as both the end margin of the announce text and the
                // start margin of the time difference text, so both sides stay equal.
                val start = lerp(timeMarginSmall, timeMarginLarge, alpha2).toInt()
                announceTimeText.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginEnd = start }
                timeDiffText.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = start }
                val properties = listOf(announceTimeText, timeDiffText)

                // The date uses its own small and large sizes, and the two labels share a third
                // pair, all driven by alpha2.
                val sp = lerp(windSheet.dateTextSizeSmall, windSheet.dateTextSizeLarge, alpha2)
                binding.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp)
                val sp2 = lerp(windSheet.labelTextSizeSmall, windSheet.labelTextSizeLarge, alpha2)
                properties.forEach {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2)
                }

                // For root width 1080, separatorOffset 40 and separatorWidth 8, this is 540 - 40 -
                // 8 = 492.
                val imgWidth = root.width / 2 - windSheet.separatorOffset - windSheet.separatorWidth
                timeSeparator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The end margin grows from 0 to twice imgWidth over the second phase. With
                    // imgWidth 492 and alpha2 0.5 it is 492.
                    marginEnd = (imgWidth * alpha2 * 2.0f).toInt()
                }

                // Scale the direction icons up while expanding
                val scaleMax = lerp(1f, windSheet.largeIconSize / windSheet.smallIconSize, alpha2)
                // The scale target is the ratio of large to small icon size, so the small-size
                // views are scaled up toward the large size.
                directionIcon.scaleX = scaleMax
                directionIcon.scaleY = scaleMax
                directionPlaceholder.scaleX = scaleMax
                directionPlaceholder.scaleY = scaleMax
                val margin = lerp(timeMarginSmall, timeMarginLarge, alpha2).toInt()
                // margin2 places the indicator past the time difference text (its width plus the
                // gap plus spacing), and margin3 is measured from the root's center. View widths
                // are 0 until the first layout pass.
                val margin2 = timeDiffText.width + margin + windSheet.indicatorSpacing
                val margin3 = root.width / 2 - windSheet.indicatorOffset - windSheet.indicatorWidth
                // The indicator's start margin moves from margin2 toward margin3 as alpha2 goes
                // from 0 to 1.
                binding.timeDiffIndicator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = lerp(margin2, margin3, alpha2).toInt()
                }
            }
            1 -> {
                val onLatLng = event as LatLngState

                // Every location event updates the view model, but the zoom is logged only while
                // the analytics owner's service is WIND.
                windSheet.viewModel().updateLocation(onLatLng.latLng)

                val analytics = windSheet.analyticsOwner()
                val zoom = onLatLng.zoom
                if (analytics.service == TrackerType.WIND) {
                    // Locale.JAPAN fixes the decimal separator, so zoom 12.34 is logged as "12.3".
                    analytics.tracker.logEvent(
                        "map_wind",
                        mapOf("zoom" to String.format(Locale.JAPAN, "%.1f", zoom))
                    )
                }
            }
            2 -> {
                val onPointMode = event as MatchCenterMode

                val binding = windSheet.binding
                if (binding != null) {
                    binding.matchCenterButton.run {
                        // Only MATCH_CENTER_FINE shows the selected icon and background. Any other
                        // mode restores the plain icon and removes the background.
                        if (onPointMode == MatchCenterMode.MATCH_CENTER_FINE) {
                            setImageResource(R.drawable.design_matchcenter_selected)
                            setBackgroundResource(R.drawable.design_matchcenter_background_selected)
                        } else {
                            setImageResource(R.drawable.design_matchcenter)
                            background = null
                        }
                    }
                }
            }
            3 -> {
                val onRouteMode = event as RouteKind
                val analytics = windSheet.analyticsOwner()
                if (analytics.service == TrackerType.WIND) {
                    // The when has no else, so it covers every RouteKind value; each maps to the
                    // model code logged under map_wind.
                    val model = when (onRouteMode) {
                        RouteKind.DECAYED_TIME -> "1"
                        RouteKind.CURRENT_TIME -> "2"
                    }
                    analytics.tracker.logEvent("map_wind", mapOf("model" to model))
                }
            }
            4 -> {
                val onMapMovingData = event as ZoomRequest
                // The view model gets the request's target, zoom and source unchanged.
                windSheet.viewModel().moveTo(onMapMovingData.target, onMapMovingData.zoom, onMapMovingData.source)
            }
            5 -> {
                // The event may be null, which means no point wind data.
                val onPointWindData = event as PointWind?
                val binding = windSheet.binding
                if (binding != null) {
                    binding.windGraphBackground.run {
                        pointWind = onPointWindData
                        // The background redraws for anything but PointWind.EMPTY, so a null event
                        // still triggers invalidate.
                        if (onPointWindData != PointWind.EMPTY) {
                            invalidate()
                        }
                    }
                    binding.windGraph.run {
                        // For entries at 22:00, 23:00, 0:00 and 1:00, dayStartIndices becomes [2].
                        // Null data gives an empty list.
                        pointWind = onPointWindData
                        // Indexes of the entries that start a new day
                        dayStartIndices = (onPointWindData?.statusList ?: emptyList())
                            .mapIndexedNotNull { index, windGraphEntry ->
                                index.takeIf { windGraphEntry.time.dateTime.hour == 0 }
                            }
                        invalidate()
                    }
                    // Graph labels are hidden only for null data; EMPTY still shows them.
                    binding.graphLabels.isVisible = onPointWindData != null
                }
            }
            6 -> {
                val onPressImg = event as AddressSelection

                val binding = windSheet.binding
                val resources = windSheet.resources
                if (binding != null) {
                    val d = binding.infoIcon
                    val g = binding.noLocationView
                    val h = binding.addressButton
                    val c = binding.addressText
                    // No address and no position shows the select prompt and the no-location view.
                    // No address but a position shows coordinates. EMPTY blanks the text. Any
                    // other address shows its name with the address button visible.
                    when (val a = onPressImg.address) {
                        null -> {
                            when (val b = onPressImg.latLng) {
                                null -> {
                                    c.text = ""
                                    c.contentDescription = windSheet.context.getString(R.string.weather_address_select)
                                    g.isVisible = true
                                }
                                else -> {
                                    val lat = b.latitude
                                    val lng = b.longitude
                                    // Each coordinate is shown as a hemisphere string plus its
                                    // absolute value to one decimal. Latitude -35.68 becomes south
                                    // with 35.7. Unlike the zoom logging, String.format here uses
                                    // the default locale.
                                    val str = resources.getString(
                                        R.string.weather_menu_current_point,
                                        resources.getString(if (lat < 0.0) R.string.direction_south else R.string.direction_north),
                                        String.format("%.1f", abs(lat)),
                                        resources.getString(if (lng < 0.0) R.string.direction_west else R.string.direction_east),
                                        String.format("%.1f", abs(lng))
                                    )
                                    c.text = str
                                    c.contentDescription = str
                                    g.isVisible = false
                                }
                            }
                            // The address button and info icon stay hidden whenever there is no
                            // address, with or without a position.
                            h.isVisible = false
                            d.isVisible = false
                        }
                        else -> {
                            val addrName = a.name
                            when (a) {
                                // EMPTY is matched by equality before the general case, so it
                                // never reaches the prefecture check.
                                AddressInfo.EMPTY -> {
                                    c.contentDescription = null
                                    c.text = ""
                                    g.isVisible = false
                                    h.isVisible = false
                                    d.isVisible = false
                                }
                                else -> {
                                    c.contentDescription = null
                                    g.isVisible = false
                                    h.isVisible = true

                                    // Only a code passing isValidPrefectureCode gets the suffix,
                                    // the info icon and a click listener. Otherwise the listener
                                    // is removed and the button made non-clickable, though it
                                    // stays visible.
                                    if (a.code.isValidPrefectureCode()) {
                                        c.text = resources.getString(R.string.weather_menu_address, addrName) + windSheet.addressSuffix
                                        // Show info icon
                                        d.isVisible = true
                                        h.setOnClickListener(ClickActionListener(windSheet, a, 20))
                                    } else {
                                        c.text = resources.getString(R.string.weather_menu_address, addrName)
                                        d.isVisible = false
                                        h.setOnClickListener(null)
                                        h.isClickable = false
                                    }
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                val onAnnounceTimeData = event as Pair<*, *>?

                val context = windSheet.context
                val binding = windSheet.binding
                if (binding != null) {
                    val m = binding.sheetHeader
                    val n = binding.timeContainer
                    val p = binding.announceTimeText
                    val o = binding.dateText
                    val r = binding.minuteText
                    val q = binding.hourText
                    val randomTimeName = binding.timeDiffText
                    // A null pair fills hour, minute, date and announce text with placeholders.
                    // The time difference text and indicator keep their previous state.
                    if (onAnnounceTimeData == null) {
                        q.setText(R.string.weather_update_time_empty)
                        r.setText(R.string.weather_update_time_empty)
                        o.setText(R.string.weather_update_time_empty)
                        p.setText(R.string.weather_random_time_empty)
                        val title = context.getString(R.string.weather_update_time_title)
                        n.contentDescription = title
                        m.contentDescription = context.getString(R.string.accessibility_meta_section, title)
                    } else {
                        // The second value is a number whose sign chooses ahead, behind or none; 0
                        // also hides the indicator below.
                        val f = onAnnounceTimeData.first as AnnounceTime
                        val g = (onAnnounceTimeData.second as Number).toInt()

                        randomTimeName.setText(when {
                            g == 0 -> R.string.weather_random_time_none
                            g > 0 -> R.string.weather_random_time_ahead
                            else -> R.string.weather_random_time_behind
                        })
                        randomTimeName.isVisible = true

                        o.text = formatTime(f, windSheet.datePattern)
                        p.text = context.getString(R.string.weather_random_time_main, formatDisplayTime(f.displayTime()))

                        // Hour and minute come from splitting the "H:mm" form, so 9:05 gives "9"
                        // and "05".
                        val split = formatTime(f, "H:mm").split(":")
                        q.text = split[0]
                        r.text = split[1]

                        // joinToString's default ", " joins the described time and the time
                        // difference label into one description for both containers.
                        val metaDescription = listOf(
                            formatTime(f, windSheet.timeDescriptionPattern),
                            randomTimeName.text
                        ).joinToString()
                        n.contentDescription = metaDescription
                        m.contentDescription = context.getString(R.string.accessibility_meta_section, metaDescription)

                        binding.timeDiffIndicator.isVisible = g != 0
                    }
                }
            }
            8 -> {
                val onPointEventData = event as Pair<*, *>

                // The first value is an offset from originIndex. A null offset leaves every view
                // unchanged.
                val g = onPointEventData.first as Int?
                val groupDetail = onPointEventData.second as PointWind?
                val binding = windSheet.binding
                if (binding != null) {
                    val b = binding.speedContainer
                    val h = binding.windLevelText
                    val i = binding.speedText
                    val j = binding.directionText
                    val k = binding.directionPlaceholder
                    if (g != null) {
                        val windGraphEntry = if (groupDetail != null) {
                            // The index is originIndex plus the offset. getOrNull yields null
                            // outside statusList, so originIndex 3 and offset -5 give -2 and the
                            // dashed placeholders.
                            groupDetail.statusList.getOrNull(groupDetail.originIndex + g)
                        } else {
                            null
                        }
                        val f = binding.directionIcon
                        if (windGraphEntry != null) {
                            val strSpeedMeter = windGraphEntry.speedText
                            val speedMeterPerSecond = windGraphEntry.speed
                            f.text = windGraphEntry.title
                            k.isVisible = false
                            // Speeds under 1 show the calm text in place of a direction.
                            val sDirection = if (speedMeterPerSecond < 1f) {
                                windSheet.calmText
                            } else {
                                windGraphEntry.directionText
                            }
                            j.text = sDirection

                            i.text = strSpeedMeter
                            // Below 8 the level is blank, 8 to under 15 is moderate, 15 to under
                            // 30 is strong, and 30 or more is very strong, so 12.5 shows moderate.
                            h.text = if (speedMeterPerSecond < 8f) {
                                ""
                            } else if (speedMeterPerSecond < 15f) {
                                windSheet.windLevelModerate
                            } else if (speedMeterPerSecond < 30f) {
                                windSheet.windLevelStrong
                            } else {
                                windSheet.windLevelVeryStrong
                            }
                            // The container description is the speed text with "m/s" appended.
                            b.contentDescription = strSpeedMeter + "m/s"
                        } else {
                            // With no entry, the placeholder icon and dashes replace every value,
                            // and the description is cleared.
                            f.text = ""
                            k.isVisible = true
                            j.text = "--"
                            i.text = "--"
                            h.text = "---"
                            b.contentDescription = null
                        }
                    }
                }
            }
            else -> {
                // A null event or a missing binding is ignored. Otherwise the same update goes to
                // both the timeline and the header.
                val onEvent2 = event as SnowDepthUpdateEvent?

                val binding = windSheet.binding
                if (binding != null && onEvent2 != null) {
                    binding.timeline.update(onEvent2)
                    binding.sheetHeader.update(onEvent2)
                }
            }
        }
    }
}
