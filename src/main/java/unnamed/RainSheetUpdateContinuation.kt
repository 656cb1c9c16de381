/*
 * Turns values from the flows behind the rain radar sheet into view updates on a shared
 * RainSheetController. Each instance carries a kind code, and invoke uses that code to pick a
 * handler. When the map style switches to rain, onRainLevelChange inflates or reuses the sheet
 * views, attaches them, and launches one collector for each kind from 1 to 9, each with a new
 * instance of this class. The views live in the controller's loadingTarget and the collector jobs
 * in pendingItems. Leaving rain cancels those jobs and clears both, and the view handlers do
 * nothing while loadingTarget is null.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.rain.RainGraphBackgroundView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.rain.RainGraphView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Each instance handles the values of one of the flows collected while the rain sheet is shown.
class RainSheetUpdateContinuation(
    private val presenter: RainSheetController,
    private val kind: Byte,
) : suspend (Any?) -> Unit {

    /**
     * The kind code fixes the runtime type of each event, so each cast matches the flow that the
     * instance was paired with in onRainLevelChange.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(event: Any?) {
        // The kind code picks one of ten branches. Codes 1 to 9 match the collectors launched in
        // onRainLevelChange. Code 9, which collects combinedState, and any other unlisted code
        // fall through to the snow-depth handler.
        when (kind.toInt()) {
            0 -> presenter.onRainLevelChange(event as RainLevelChange)
            1 -> presenter.onCameraState(event as MapCameraState)
            2 -> presenter.onMatchCenterMode(event as MatchCenterMode)
            3 -> presenter.onSheetDrag(event as SheetDragState)
            4 -> presenter.onAlertInfo(event as SheetAlertInfo?)
            5 -> presenter.onRainBandInfo(event as RainBandInfo?)
            6 -> presenter.onHeader(event as Pair<AnnounceTime, Int>?)
            7 -> presenter.onDescription(event as String)
            8 -> presenter.onTyphoon(event as Pair<RainBandInfo?, Int?>)
            else -> presenter.onSnowDepth(event as SnowDepthUpdateEvent?)
        }
    }

    /**
     * Teardown runs before setup. When both previous and current are RAIN, the old views and jobs
     * are dropped first, and loadingTarget is null again by the time the setup branch checks it.
     */
    private fun RainSheetController.onRainLevelChange(event: RainLevelChange) {
        if (event.previous == MapStyleType.RAIN) {
            loadingTarget?.let { previousViews ->
                cancelAll()
                frameLayout.removeView(previousViews.root)
                pendingItems.forEach { it.cancel(null) }
                pendingItems.clear()
                // Clearing loadingTarget turns the view handlers into no-ops until the sheet is
                // rebuilt.
                loadingTarget = null
            }
        }

        if (event.current == MapStyleType.RAIN) {
            val containerView = frameLayout
            val hostActivity = activity
            // The sheet opens at LARGE when the earthquake tab flag is set and at MIDDLE
            // otherwise. All three sizes are passed as the allowed stops.
            parentCallbacks.invoke(
                if (radarViewModel.earthquakeTabEvent) SheetSize.LARGE else SheetSize.MIDDLE,
                listOf(SheetSize.SMALL, SheetSize.MIDDLE, SheetSize.LARGE),
            )

            // createViews also stores its result in loadingTarget before any collector below
            // starts. Handlers that return early on a null loadingTarget therefore find the views.
            val sheetViews = loadingTarget ?: createViews(hostActivity, containerView)
            // The root is attached with matchParentParams. The inflation in createViews did not
            // attach it.
            containerView.addView(sheetViews.root, matchParentParams)
            TimeSeekScrollView.scrollToPosition(sheetViews.timeSeek, 0, 6)

            // Every job is kept in pendingItems so the teardown branch above can cancel it. A
            // collector left out of this list would outlive the sheet.
            val subscriptions = pendingItems
            subscriptions += launchCollect(radarViewModel.rainEvent, hostActivity, RainSheetUpdateContinuation(this, 1))
            subscriptions += launchCollect(radarViewModel.asheetHazardEvent, hostActivity, RainSheetUpdateContinuation(this, 2))
            subscriptions += launchCollect(radarState, hostActivity, RainSheetUpdateContinuation(this, 3))
            subscriptions += launchCollect(
                detailViewModel.layerSetFetcher.timeBarSource,
                hostActivity,
                RainSheetUpdateContinuation(this, 4),
            )
            subscriptions += launchCollect(detailViewModel.rainBandFlow(), hostActivity, RainSheetUpdateContinuation(this, 5))
            subscriptions += launchCollect(detailViewModel.announceTime, hostActivity, RainSheetUpdateContinuation(this, 6))
            subscriptions += launchCollect(detailViewModel.description, hostActivity, RainSheetUpdateContinuation(this, 7))
            subscriptions += launchCollect(detailViewModel.selectedRainPoint, hostActivity, RainSheetUpdateContinuation(this, 8))
            subscriptions += launchCollect(combinedState, hostActivity, RainSheetUpdateContinuation(this, 9))
        }
    }

    /**
     * All required children are looked up in order. missingId always holds the ID currently being
     * looked up, so a failed lookup leaves the block with that ID still set for the error message.
     */
    private fun RainSheetController.createViews(hostActivity: RadarActivity, containerView: ViewGroup): RainSheetViews {
        // attachToRoot is false. The container supplies layout parameters here, and the view is
        // added later by onRainLevelChange.
        val view = hostActivity.layoutInflater.inflate(R.layout.map_sheet_rain, containerView, false)
        var missingId = 2131296343
        run binding@{
            // Some lookups discard their result and only confirm that the child exists. Without
            // that child, inflation fails the same way as for the bound views.
            ViewBindings.findChildViewById<View>(view, 2131296343) ?: return@binding
            missingId = 2131296389
            val warningButton = ViewBindings.findChildViewById<View>(view, 2131296389) ?: return@binding
            missingId = 2131296390
            val noWarningView = ViewBindings.findChildViewById<View>(view, 2131296390) ?: return@binding
            missingId = 2131296391
            val matchCenterButton = ViewBindings.findChildViewById<ImageView>(view, 2131296391) ?: return@binding
            missingId = 2131296392
            val warningText = ViewBindings.findChildViewById<TextView>(view, 2131296392) ?: return@binding
            missingId = 2131296473
            val toggleButton = ViewBindings.findChildViewById<ImageView>(view, 2131296473) ?: return@binding
            missingId = 2131296554
            ViewBindings.findChildViewById<Guideline>(view, 2131296554) ?: return@binding
            missingId = 2131296891
            ViewBindings.findChildViewById<View>(view, 2131296891) ?: return@binding
            missingId = 2131296892
            ViewBindings.findChildViewById<View>(view, 2131296892) ?: return@binding
            missingId = 2131296911
            val noRainBandView = ViewBindings.findChildViewById<View>(view, 2131296911) ?: return@binding
            missingId = 2131296914
            val rainBandText = ViewBindings.findChildViewById<TextView>(view, 2131296914) ?: return@binding
            missingId = 2131296915
            ViewBindings.findChildViewById<Space>(view, 2131296915) ?: return@binding
            missingId = 2131297426
            val warningArrow = ViewBindings.findChildViewById<ImageView>(view, 2131297426) ?: return@binding
            missingId = 2131297430
            val rainGraphBackground =
                ViewBindings.findChildViewById<RainGraphBackgroundView>(view, 2131297430) ?: return@binding
            missingId = 2131297431
            val rainBandIcon = ViewBindings.findChildViewById<ImageView>(view, 2131297431) ?: return@binding
            missingId = 2131297851
            val rainGraph = ViewBindings.findChildViewById<RainGraphView>(view, 2131297851) ?: return@binding
            missingId = 2131297852
            val rainAmountText = ViewBindings.findChildViewById<TextView>(view, 2131297852) ?: return@binding
            missingId = 2131297877
            val forecastInfoButton = ViewBindings.findChildViewById<ImageView>(view, 2131297877) ?: return@binding
            missingId = 2131298073
            val timeArea = ViewBindings.findChildViewById<View>(view, 2131298073) ?: return@binding
            missingId = 2131298074
            ViewBindings.findChildViewById<View>(view, 2131298074) ?: return@binding
            missingId = 2131298075
            val timeSeparator = ViewBindings.findChildViewById<TextView>(view, 2131298075) ?: return@binding
            missingId = 2131298076
            val dateText = ViewBindings.findChildViewById<TextView>(view, 2131298076) ?: return@binding
            missingId = 2131298077
            val publishTimeText = ViewBindings.findChildViewById<TextView>(view, 2131298077) ?: return@binding
            missingId = 2131298078
            val hourText = ViewBindings.findChildViewById<TextView>(view, 2131298078) ?: return@binding
            missingId = 2131298079
            val minuteText = ViewBindings.findChildViewById<TextView>(view, 2131298079) ?: return@binding
            missingId = 2131298080
            val timeTypeLabel = ViewBindings.findChildViewById<TextView>(view, 2131298080) ?: return@binding
            missingId = 2131298082
            val timeRuler = ViewBindings.findChildViewById<TimeRulerView>(view, 2131298082) ?: return@binding
            missingId = 2131298083
            val timeSeek = ViewBindings.findChildViewById<TimeSeekScrollView>(view, 2131298083) ?: return@binding

            // The root is cast to ConstraintLayout, so the layout's top element must be one.
            val sheetViews = RainSheetViews(
                view as ConstraintLayout, warningButton,
                noWarningView, matchCenterButton, warningText, toggleButton, noRainBandView,
                rainBandText, warningArrow, rainGraphBackground, rainBandIcon, rainGraph,
                rainAmountText, forecastInfoButton, timeArea, timeSeparator, dateText,
                publishTimeText, hourText, minuteText, timeTypeLabel, timeRuler,
                timeSeek,
            )
            // The views are stored before the listeners and the collector are wired, so the
            // callbacks they trigger already see loadingTarget set.
            loadingTarget = sheetViews
            // The progress collector goes into pendingItems, so leaving rain mode cancels it along
            // with the other subscriptions.
            pendingItems.add(launchCollect(timeSeek.progressOffsetStream, hostActivity, ProgressOffsetAction(1, null, this)))
            timeSeek.setTouchStartListener(RainSheetSeekListener(this, 0))
            timeSeek.setDragUpListener(RainSheetSeekListener(this, 1))
            // The toggle and forecast-info buttons get their listeners once here. The warning and
            // rain-band listeners are swapped later by onAlertInfo and onRainBandInfo.
            toggleButton.setOnClickListener(SheetClickListener(this, sheetViews, 4))
            forecastInfoButton.setOnClickListener(ClickAction(this, 6))
            return sheetViews
        }
        // This is reached only when a lookup returned null. The message names the resource held in
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun RainSheetController.onCameraState(state: MapCameraState) {
        // This is the only handler that does not need the sheet views, and it forwards the camera
        // even before they exist.
        detailViewModel.layerSetFetcher.updateCamera(state.camera)
    }

    private fun RainSheetController.onMatchCenterMode(mode: MatchCenterMode) {
        val sheetViews = loadingTarget ?: return
        with(sheetViews.matchCenterButton) {
            // Only MATCH_CENTER_FINE shows the highlighted icon with a border. Every other mode
            // shows the plain icon with no background.
            if (mode == MatchCenterMode.MATCH_CENTER_FINE) {
                setImageResource(R.drawable.map_icon_nav_pos_on)
                setBackgroundResource(R.drawable.map_button_nav_border_on)
            } else {
                setImageResource(R.drawable.map_icon_nav_pos)
                background = null
            }
        }
    }

    private fun RainSheetController.onSheetDrag(dragState: SheetDragState) {
        val sheetViews = loadingTarget ?: return
        val warningButton = sheetViews.warningButton
        val rainBandText = sheetViews.rainBandText
        val rainGraph = sheetViews.rainGraph
        val noRainBandView = sheetViews.noRainBandView
        val root = sheetViews.root
        val timeTypeLabel = sheetViews.timeTypeLabel
        val timeSeparator = sheetViews.timeSeparator
        val positionInDrag = dragState.state
        // The drag progress runs from 0 to 2: the sheet state plus the fraction toward the next
        // state. For example, state 1 with fraction 0.4 gives 1.4.
        val progressValue = positionInDrag + dragState.fraction
        // The hint is recorded only when the drag has settled at state 2, not while passing
        // through it.
        if (dragState.isSettled() && positionInDrag == 2) {
            val recorder = radarViewModel.sheetHintRecorder
            (recorder.scope as CoroutineScope).launch(block = HintRecordAction(recorder, null, 3))
        }

        // The fetcher is told the sheet is expanded as soon as the progress leaves 0.
        detailViewModel.layerSetFetcher.setExpanded(progressValue > 0f)

        // mapAlpha tracks the first half of the range. At a progress of 1.4 it is 1, so these
        // views are fully shown from the middle size upward.
        val mapAlpha = progressValue.coerceIn(0f, 1f)
        listOf(
            rainBandText, noRainBandView, warningButton, sheetViews.matchCenterButton,
            sheetViews.warningText, sheetViews.noWarningView, sheetViews.warningArrow, rainGraph,
        ).forEach {
            it.alpha = mapAlpha
        }

        // Rain-band and warning taps are disabled only in state 0, where those views are also
        // fading out.
        val controlsEnabled = positionInDrag != 0
        rainBandText.isEnabled = controlsEnabled
        warningButton.isEnabled = controlsEnabled

        // hookAlpha tracks the second half of the range. A progress of 1.4 gives 0.4. At a
        // progress of 1 or less it is 0 and these views are hidden.
        val hookAlpha = (progressValue - 1f).coerceIn(0f, 1f)
        listOf(sheetViews.rainAmountText, sheetViews.rainBandIcon, sheetViews.rainGraphBackground).forEach {
            it.alpha = hookAlpha
        }

        sheetViews.timeSeek.updateLayoutParams<ViewGroup.LayoutParams> {
            // In state 0 the seek height moves from small to middle using mapAlpha. In later
            // states it moves from middle to large using hookAlpha. For example, state 0 with
            // fraction 0.5 gives a height halfway between small and middle.
            height = if (positionInDrag == 0) {
                lerp(seekHeightSmall, seekHeightMiddle, mapAlpha).toInt()
            } else {
                lerp(seekHeightMiddle, seekHeightLarge, hookAlpha).toInt()
            }
        }

        rainGraph.setActionSheetMotionOffset(hookAlpha)
        rainGraph.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = lerp(graphMarginMiddle, graphMarginLarge, hookAlpha).toInt()
        }

        val textMotion = lerp(timeTextSizeMiddle, timeTextSizeLarge, hookAlpha)
        val publishTimeText = sheetViews.publishTimeText
        // Unit 0 is pixels for setTextSize, so the interpolated sizes are applied without further
        // scaling.
        listOf(timeSeparator, sheetViews.hourText, sheetViews.minuteText).forEach { it.setTextSize(0, textMotion) }
        val sliderMargin = lerp(labelMarginMiddle, labelMarginLarge, hookAlpha).toInt()
        publishTimeText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = sliderMargin
        }
        timeTypeLabel.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = sliderMargin
        }

        sheetViews.dateText.setTextSize(0, lerp(dateTextSizeMiddle, dateTextSizeLarge, hookAlpha))

        val labelTextSize = lerp(labelTextSizeMiddle, labelTextSizeLarge, hookAlpha)
        listOf(publishTimeText, timeTypeLabel).forEach { it.setTextSize(0, labelTextSize) }

        // timeShift is the distance from the middle of the root to the end insets. The factor 2 in
        // marginEnd means a hookAlpha of 0.5 already gives twice timeShift times 0.5. For example,
        // a timeShift of 400 px gives a margin of 400 px.
        val timeShift = root.width / 2 - timeEndInset - timeEndPadding
        timeSeparator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = (timeShift * hookAlpha * 2f).toInt()
        }

        // At hookAlpha 0 the scale is 1. At hookAlpha 1 it is the large-to-middle size ratio, so
        // the rain-band views grow by scaling instead of relayout.
        val rainBandScale = lerp(1f, rainBandSizeLarge / rainBandSizeMiddle, hookAlpha)
        rainBandText.scaleX = rainBandScale
        rainBandText.scaleY = rainBandScale
        noRainBandView.scaleX = rainBandScale
        noRainBandView.scaleY = rainBandScale

        val labelMargin = lerp(labelMarginMiddle, labelMarginLarge, hookAlpha).toInt()
        // Collapsed, the info button sits right after the time-type label plus the margin and gap.
        // Expanded, it moves toward the centre of the root by half the icon width plus the inset.
        val collapsedStart = timeTypeLabel.width + labelMargin + iconGap
        val expandedStart = root.width / 2 - iconHalfWidth - iconInset
        sheetViews.forecastInfoButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = lerp(collapsedStart, expandedStart, hookAlpha).toInt()
        }
    }

    private fun RainSheetController.onAlertInfo(alertEvent: SheetAlertInfo?) {
        val sheetViews = loadingTarget ?: return
        val noWarningView = sheetViews.noWarningView
        val warningArrow = sheetViews.warningArrow
        val warningButton = sheetViews.warningButton
        val warningText = sheetViews.warningText
        // There are three cases. A null event shows the no-warning view with a spoken description.
        // EMPTY hides the no-warning view, the button and the arrow. Any other value shows the
        // warning button.
        when {
            alertEvent == null -> {
                warningText.text = ""
                warningText.contentDescription = activity.getString(R.string.aria_no_montly_warning)
                noWarningView.visibility = View.VISIBLE
                warningButton.visibility = View.GONE
                warningArrow.visibility = View.GONE
            }
            alertEvent == SheetAlertInfo.EMPTY -> {
                warningText.contentDescription = null
                warningText.text = ""
                noWarningView.visibility = View.GONE
                warningButton.visibility = View.GONE
                warningArrow.visibility = View.GONE
            }
            else -> {
                warningText.contentDescription = null
                noWarningView.visibility = View.GONE
                warningButton.visibility = View.VISIBLE
                // Only alerts with a valid prefecture code get the footer text, the arrow and a
                // click handler that opens the alert.
                if (AreaValidator.isValidPrefectureCode(alertEvent.areaCode)) {
                    warningText.text = alertEvent.title + footerText
                    warningArrow.visibility = View.VISIBLE
                    warningButton.setOnClickListener(SheetClickListener(this, alertEvent, 3))
                } else {
                    warningText.text = alertEvent.title
                    warningArrow.visibility = View.GONE
                    // setOnClickListener marks a view clickable even when given null, so
                    // clickability is switched off explicitly afterwards.
                    warningButton.setOnClickListener(null)
                    warningButton.isClickable = false
                }
            }
        }
    }

    private fun RainSheetController.onRainBandInfo(rainBand: RainBandInfo?) {
        val sheetViews = loadingTarget ?: return
        val rainBandIcon = sheetViews.rainBandIcon
        val noRainBandView = sheetViews.noRainBandView
        val rainBandText = sheetViews.rainBandText

        if (rainBand != null) {
            rainBandText.text = rainBand.label
            val logger = radarLogger
            val currentIndex = rainBand.currentIndex
            val rainStartIndex = rainBand.rainStartIndex
            // The tracker event is logged only while the logger's map style is rain and a rain
            // start index exists. A negative start index means no log.
            if (logger.mapStyle == MapStyleType.RAIN) {
                // "1" when the rain band starts at the current index, "2" when it starts later.
                val plot = when {
                    rainStartIndex < 0 -> null
                    currentIndex == rainStartIndex -> "1"
                    else -> "2"
                }
                if (plot != null) {
                    logger.tracker.log("rainband", mapOf("plot" to plot))
                }
            }
            noRainBandView.visibility = View.GONE
            rainBandIcon.visibility = View.VISIBLE
        } else {
            rainBandText.text = ""
            noRainBandView.visibility = View.VISIBLE
            rainBandIcon.visibility = View.GONE
        }

        when {
            // The click handler gets the offset from the current index to the rain start, or to
            // the rain end when there is no start. For example, a current index of 3 and a start
            // of 7 give 4. The third argument tells the two cases apart.
            rainBand != null && rainBand.rainStartIndex >= 0 -> {
                rainBandText.setOnClickListener(
                    RainBandClickListener(sheetViews, rainBand.rainStartIndex - rainBand.currentIndex, 0),
                )
            }
            rainBand != null && rainBand.rainEndIndex >= 0 -> {
                rainBandText.setOnClickListener(
                    RainBandClickListener(sheetViews, rainBand.rainEndIndex - rainBand.currentIndex, 1),
                )
            }
            else -> {
                // As in onAlertInfo, clickability is cleared after removing the listener.
                rainBandText.setOnClickListener(null)
                rainBandText.isClickable = false
            }
        }

        val rainGraph = sheetViews.rainGraph
        // The graph always takes the new band and redraws. The background takes the band too but
        // redraws only when it is not EMPTY.
        rainGraph.rainBand = rainBand
        rainGraph.invalidate()
        val rainGraphBackground = sheetViews.rainGraphBackground
        rainGraphBackground.rainBand = rainBand
        if (rainBand != RainBandInfo.EMPTY) {
            rainGraphBackground.invalidate()
        }
    }

    private fun RainSheetController.onHeader(header: Pair<AnnounceTime, Int>?) {
        val hostActivity = activity
        val sheetViews = loadingTarget ?: return
        val timeArea = sheetViews.timeArea
        val publishTimeText = sheetViews.publishTimeText
        val dateText = sheetViews.dateText
        val minuteText = sheetViews.minuteText
        val hourText = sheetViews.hourText
        val timeTypeLabel = sheetViews.timeTypeLabel

        // A null header fills the hour, minute and date with the empty mark and sets empty-state
        // publish text and description. It then returns, leaving the time-type label and the info
        // button as they were.
        val forecastHeader = header ?: run {
            hourText.setText(R.string.common_empty_mark)
            minuteText.setText(R.string.common_empty_mark)
            dateText.setText(R.string.common_empty_mark)
            publishTimeText.setText(R.string.radar_top_publish_time_empty)
            timeArea.contentDescription = hostActivity.getString(R.string.radar_top_time_empty_description)
            return
        }

        val time = forecastHeader.first
        val offset = forecastHeader.second
        // An offset of 0 is labelled observed, a positive offset forecast, and a negative one
        // estimate.
        val label = when {
            offset == 0 -> R.string.observed_animation
            offset > 0 -> R.string.common_range_forecast
            else -> R.string.musubu_estimate
        }

        timeTypeLabel.setText(label)
        timeTypeLabel.isVisible = true
        dateText.text = DateUtil.format(time, title)
        publishTimeText.text = hostActivity.getString(
            R.string.radar_top_publish_time,
            DateUtil.formatPublishedTime(time.publishedTime()),
        )

        // The time is formatted as hour and minute and split at the colon. For example, 9:05 gives
        // "9" and "05" in separate views, which the drag handler resizes together.
        DateUtil.format(time, "H:mm").split(":")
            .let { parts ->
                hourText.text = parts[0]
                minuteText.text = parts[1]
            }

        // The spoken description joins the formatted time and the time-type label with
        // joinToString's default comma separator.
        timeArea.contentDescription = listOf(
            DateUtil.format(time, subtitle),
            timeTypeLabel.text,
        ).joinToString()
        // The forecast info button appears only when the header is not the observed time.
        sheetViews.forecastInfoButton.isVisible = offset != 0
    }

    private fun RainSheetController.onDescription(description: String) {
        loadingTarget?.timeSeek?.contentDescription = description
    }

    private fun RainSheetController.onTyphoon(header: Pair<RainBandInfo?, Int?>) {
        val info = header.first
        val delta = header.second
        val sheetViews = loadingTarget ?: return
        val binding = sheetViews.rainAmountText
        // Nothing changes when the delta is null, so the previous amount text stays on screen.
        if (delta != null) {
            // The amount at the delta is used when present. Otherwise, the fixed placeholder
            // string is shown when the info is not EMPTY, which includes a null info, and an empty
            // text is shown for EMPTY.
            val text = info?.pointAt(delta)?.amountText ?: if (info != RainBandInfo.EMPTY) {
                "\uff0d"
            } else {
                ""
            }
            binding.text = text
            // The placeholder gets a spoken description for the no-value case. Any other text is
            // read out as shown.
            binding.contentDescription = if (text == "\uff0d") {
                activity.getString(R.string.aria_no_typhoon)
            } else {
                text
            }
        }
    }

    private fun RainSheetController.onSnowDepth(event: SnowDepthUpdateEvent?) {
        loadingTarget?.let { views ->
            if (event != null) {
                views.timeRuler.bind(event)
                views.timeSeek.bind(event)
            }
        }
    }
}
