/*
 * Applies one value to the rain and snow bottom sheet. variant picks which of nine update steps
 * runs and what type value is cast to. invoke calls create to copy the instance with value stored,
 * runs invokeSuspend on the copy, and returns the unit result. Each step first rethrows a failed
 * result. Step 0 only updates the point fetcher. Every other step touches the views only when the
 * presenter's loadingTarget is a non-null SheetViews, so updates that arrive before the views
 * exist are dropped. Step 2 drives the expand animation from the sheet state; the rest set texts,
 * visibility, click listeners and graph data.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.rainsnow.RainSnowGraphBackgroundView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.rainsnow.RainSnowGraphView

class RainSnowSheetUpdateCoroutine(
    val presenter: RadarMapController3,
    continuation: Resumable?,
    val variant: Byte
) : SuspendBlock(2, continuation), PairFunction {
    /**
     * Input for the step, set by create; its expected type depends on variant.
     */
    var value: Any? = null

    override fun create(value: Any?, continuation: Resumable?): Resumable {
        // Variants 0 to 7 are kept; any other value, negatives included, becomes 8, which
        // invokeSuspend handles in its else branch.
        val next: Byte = if (variant.toInt() in 0..7) variant else 8
        val coroutine = RainSnowSheetUpdateCoroutine(presenter, continuation, next)
        coroutine.value = value
        return coroutine
    }

    /**
     * Ignores invokeSuspend's return and always returns VoidResult.INSTANCE; p2 must be a
     * Resumable or null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = VoidResult.INSTANCE
        (create(p1, p2 as Resumable?) as RainSnowSheetUpdateCoroutine).invokeSuspend(unit)
        return unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        val owner = presenter
        val unit = VoidResult.INSTANCE

        when (variant.toInt()) {
            0 -> {
                val state = value as MapCameraState
                AdUtils.throwOnFailure(result)
                // Passes the camera center to the point fetcher; this step needs no sheet views.
                owner.mapViewModel().pointFetcher.update(state.center)
            }
            1 -> {
                val mode = value as MatchCenterMode?
                AdUtils.throwOnFailure(result)
                (owner.loadingTarget as SheetViews?)?.let { holder ->
                    val imageView = holder.imageView
                    // Fine match-center mode shows the accent icon on its own background. Any
                    // other mode, null included, shows the plain icon and clears the background.
                    if (mode == MatchCenterMode.MATCH_CENTER_FINE) {
                        imageView.setImageResource(R.drawable.icon_rec_match_center_fine_accent)
                        imageView.setBackgroundResource(R.drawable.bg_rec_match_center_fine)
                    } else {
                        imageView.setImageResource(R.drawable.icon_rec_match_center_fine)
                        imageView.background = null
                    }
                }
            }
            2 -> {
                val ui = value as MapUiState
                AdUtils.throwOnFailure(result)

                // pinHeight and pinWidth are the end and start values of the margin interpolations
                // below.
                val expandedTop = owner.pinHeight
                val collapsedTop = owner.pinWidth
                val minHeight = owner.legendHeight

                (owner.loadingTarget as SheetViews?)?.let { holder ->
                    val root = holder.containerView
                    val actionButton = holder.actionView
                    val titleText = holder.titleText
                    val graphView = holder.graphView as RainSnowGraphView
                    val bottomRow = holder.bottomRow
                    val endText = holder.endText
                    val unitText = holder.unitText
                    val expandedAlphaFactor = ui.step
                    // Combines the discrete step with the fractional offset. For example, step 1
                    // with offset 0.5 gives 1.5, which later yields a first stage of 1 and a
                    // second stage of 0.5.
                    val progress = expandedAlphaFactor + ui.offset

                    // A rain band job is launched in the rain band's scope only when the sheet is
                    // expanded and at step 2.
                    if (ui.isExpanded() && expandedAlphaFactor == 2) {
                        val rainBand = owner.radarViewModel().rainBand
                        CoroutineLauncher.launch(
                            rainBand.scope as TaskScope,
                            null,
                            null,
                            RainBandLambda(rainBand, null, 3),
                            3
                        )
                    }

                    // The point fetcher stays active for any progress above zero.
                    owner.mapViewModel().pointFetcher.setActive(progress > 0.0f)

                    // The first stage covers progress 0 to 1 and fades in the views listed below:
                    // 1.5 clamps to 1, and -0.2 clamps to 0.
                    val firstStage = CoreUtils.coerceInFloat(progress, 0.0f, 1.0f)

                    listOf(
                        titleText,
                        bottomRow,
                        actionButton,
                        holder.imageView,
                        holder.valueText,
                        holder.placeholderView,
                        holder.dividerView,
                        graphView
                    ).forEach { it.setAlpha(firstStage) }

                    // The title and action button accept input at any step other than 0, even
                    // while their alpha is still low.
                    val enabled = expandedAlphaFactor != 0
                    titleText.setEnabled(enabled)
                    actionButton.setEnabled(enabled)

                    // The second stage covers progress 1 to 2: 1.5 gives 0.5, and any progress at
                    // or below 1 gives 0.
                    val secondStage = CoreUtils.coerceInFloat(progress - 1.0f, 0.0f, 1.0f)

                    listOf(
                        holder.labelView,
                        holder.emptyRow,
                        holder.backgroundView as RainSnowGraphBackgroundView
                    ).forEach { it.setAlpha(secondStage) }

                    val graphContainer = holder.graphContainer
                    // Missing layout params report a failed null cast and end invokeSuspend with
                    // null, skipping every later change in this step; the same holds for each
                    // params lookup below.
                    val params = graphContainer.layoutParams ?: run {
                        ErrorReporter.nullCastFailed(
                            "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
                        )
                        return null
                    }
                    // At step 0 the height moves from sheetCollapsedHeight to legendHeight with
                    // the first stage. At any other step it moves from legendHeight to
                    // sheetExpandedHeight with the second stage, so the two phases meet at
                    // legendHeight.
                    params.height = (
                        if (expandedAlphaFactor == 0) DarkModeChecker.lerp(
                            owner.sheetCollapsedHeight,
                            minHeight,
                            firstStage
                        ) else DarkModeChecker.lerp(
                            minHeight,
                            owner.sheetExpandedHeight,
                            secondStage
                        )
                        ).toInt()
                    // The params object is assigned back through setLayoutParams so the view
                    // relayouts with the new height.
                    graphContainer.layoutParams = params

                    graphView.setActionSheetMotionOffset(secondStage)
                    val graphParams = graphView.layoutParams ?: run {
                        ErrorReporter.nullCastFailed(
                            "null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"
                        )
                        return null
                    }
                    val margin = graphParams as ViewGroup.MarginLayoutParams
                    // The graph's bottom margin follows the second stage only, so it stays at
                    // graphBottomMarginStart during the whole first phase.
                    margin.bottomMargin = DarkModeChecker.lerp(
                        owner.graphBottomMarginStart,
                        owner.graphBottomMarginEnd,
                        secondStage
                    ).toInt()
                    graphView.layoutParams = margin

                    val valueSize = DarkModeChecker.lerp(
                        owner.valueTextSizeStart,
                        owner.valueTextSizeEnd,
                        secondStage
                    )
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so these sizes are raw pixels with no
                    // density scaling.
                    listOf(
                        unitText,
                        holder.hourLabel,
                        holder.minuteLabel
                    ).forEach { it.setTextSize(0, valueSize) }

                    // Shared by the start text's end margin and the end text's start margin,
                    // interpolated from pinWidth to pinHeight.
                    val rightMargin = DarkModeChecker.lerp(
                        collapsedTop,
                        expandedTop,
                        secondStage
                    ).toInt()

                    val startTextParams =
                        holder.startText.layoutParams?.let { lp ->
                            (lp as ViewGroup.MarginLayoutParams).apply {
                                marginEnd = rightMargin
                            }
                        } ?: run {
                            ErrorReporter.nullCastFailed(
                                "null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"
                            )
                            return null
                        }
                    holder.startText.layoutParams = startTextParams

                    val endTextParams =
                        endText.layoutParams?.let { lp ->
                            (lp as ViewGroup.MarginLayoutParams).apply {
                                marginStart = rightMargin
                            }
                        } ?: run {
                            ErrorReporter.nullCastFailed(
                                "null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"
                            )
                            return null
                        }
                    endText.layoutParams = endTextParams

                    val labelSize = DarkModeChecker.lerp(
                        owner.timeTextSizeStart,
                        owner.timeTextSizeEnd,
                        secondStage
                    )
                    holder.valueLabel.setTextSize(0, labelSize)

                    val textSize2 = DarkModeChecker.lerp(
                        owner.labelTextSizeStart,
                        owner.labelTextSizeEnd,
                        secondStage
                    )
                    holder.startText
                        .let { listOf(it, endText) }
                        .forEach { it.setTextSize(0, textSize2) }

                    // With root width 1000, unitInset 40 and unitSpacing 10 this is 450. It is
                    // used at twice the second stage, so the margin is 450 at stage 0.5 and 900 at
                    // stage 1.
                    val unitOffset = root.width / 2 -
                        owner.unitInset -
                        owner.unitSpacing

                    val unitParams =
                        unitText.layoutParams?.let { lp ->
                            (lp as ViewGroup.MarginLayoutParams).apply {
                                marginEnd = (unitOffset * secondStage * 2.0f).toInt()
                            }
                        } ?: run {
                            ErrorReporter.nullCastFailed(
                                "null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"
                            )
                            return null
                        }
                    unitText.layoutParams = unitParams

                    // Scale runs from 1 to the ratio of expanded to collapsed title size; with
                    // sizes 24 and 16 it reaches 1.5 at full second stage, for both the title and
                    // the bottom row.
                    val unitSize = DarkModeChecker.lerp(
                        1.0f,
                        owner.expandedTitleSize / owner.collapsedTitleSize,
                        secondStage
                    )
                    titleText.scaleX = unitSize
                    titleText.scaleY = unitSize

                    bottomRow.scaleX = unitSize
                    bottomRow.scaleY = unitSize

                    val collapsedWidth = DarkModeChecker.lerp(
                        collapsedTop,
                        expandedTop,
                        secondStage
                    ).toInt()

                    // Starts just past the end text: its width plus the interpolated margin plus
                    // iconGap. endText.width is the value from the last layout pass, not one
                    // reflecting the sizes set above.
                    val startX = endText.width +
                        collapsedWidth +
                        owner.iconGap

                    // Target is the root's centre less half the icon width and iconMargin; the
                    // icon start margin moves from startX to here with the second stage.
                    val endX = root.width / 2 -
                        owner.iconHalfWidth -
                        owner.iconMargin

                    val iconParams =
                        holder.iconView.layoutParams?.let { lp ->
                            (lp as ViewGroup.MarginLayoutParams).apply {
                                marginStart = DarkModeChecker.lerp(
                                    startX.toFloat(),
                                    endX.toFloat(),
                                    secondStage
                                ).toInt()
                            }
                        } ?: run {
                            ErrorReporter.nullCastFailed(
                                "null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"
                            )
                            return null
                        }
                    holder.iconView.layoutParams = iconParams
                }
            }
            3 -> {
                val address = value as AddressInfo?
                AdUtils.throwOnFailure(result)
                (owner.loadingTarget as SheetViews?)?.let { holder ->
                    val placeholderView = holder.placeholderView
                    val dividerView = holder.dividerView
                    val actionButton = holder.actionView
                    val valueText = holder.valueText

                    // An unknown place shows the placeholder, clears the text and voices the
                    // unknown-place string, with the action button and divider hidden.
                    if (address == null) {
                        valueText.text = ""
                        valueText.contentDescription = owner.activity.getString(R.string.unknown_place)
                        placeholderView.visibility = View.VISIBLE
                        actionButton.visibility = View.GONE
                        dividerView.visibility = View.GONE
                        return@let
                    }

                    val fullName = address.displayName
                    // The EMPTY marker hides the placeholder, button and divider alike and leaves
                    // the text blank.
                    if (address == AddressInfo.EMPTY) {
                        valueText.contentDescription = null
                        valueText.text = ""
                        placeholderView.visibility = View.GONE
                        actionButton.visibility = View.GONE
                        dividerView.visibility = View.GONE
                    } else {
                        valueText.contentDescription = null
                        placeholderView.visibility = View.GONE
                        actionButton.visibility = View.VISIBLE

                        // Only a valid prefecture code gets the detail suffix, the divider and a
                        // working click listener.
                        if (CoreUtils.isValidPrefectureCode(address.prefectureCode)) {
                            valueText.text = fullName + owner.detailSuffix
                            dividerView.visibility = View.VISIBLE
                            actionButton.setOnClickListener(
                                ClickActionListener(owner, address, 6)
                            )
                        } else {
                            valueText.text = fullName
                            dividerView.visibility = View.GONE
                            // Clearing the listener alone leaves the button clickable, so
                            // clickability is turned off explicitly.
                            actionButton.setOnClickListener(null)
                            actionButton.setClickable(false)
                        }
                    }
                }
            }
            4 -> {
                val typhoon = value as TyphoonObservation?
                AdUtils.throwOnFailure(result)
                (owner.loadingTarget as SheetViews?)?.let { holder ->
                    val emptyRow = holder.emptyRow
                    val bottomRow = holder.bottomRow
                    val titleText = holder.titleText

                    // An observation shows its title and the empty row; null swaps them and shows
                    // the bottom row instead.
                    if (typhoon != null) {
                        titleText.text = typhoon.title
                        bottomRow.visibility = View.GONE
                        emptyRow.visibility = View.VISIBLE
                    } else {
                        titleText.text = ""
                        bottomRow.visibility = View.VISIBLE
                        emptyRow.visibility = View.GONE
                    }

                    // A tap on the title scrolls the graph by currentIndex minus firstIndex, so 5
                    // and 2 give 3. A negative currentIndex or no observation removes the tap.
                    if (typhoon != null && typhoon.currentIndex >= 0) {
                        val graphOffset = typhoon.currentIndex - typhoon.firstIndex
                        titleText.setOnClickListener(
                            GraphScrollClickListener(holder, graphOffset, 0)
                        )
                    } else {
                        titleText.setOnClickListener(null)
                        titleText.setClickable(false)
                    }

                    val graphView = holder.graphView as RainSnowGraphView
                    graphView.graphData = typhoon
                    graphView.invalidate()

                    val backgroundView = holder.backgroundView as RainSnowGraphBackgroundView
                    backgroundView.graphData = typhoon
                    // The graph always redraws, but the background does only when the data is not
                    // the EMPTY marker; null differs from EMPTY, so it still redraws.
                    if (typhoon != TyphoonObservation.EMPTY) {
                        backgroundView.invalidate()
                    }
                }
            }
            5 -> {
                val observation = value as AnalyticsParam?
                AdUtils.throwOnFailure(result)
                val context = owner.activity

                (owner.loadingTarget as SheetViews?)?.let { holder ->
                    val statusView = holder.statusView
                    val startText = holder.startText
                    val valueLabel = holder.valueLabel
                    val minuteLabel = holder.minuteLabel
                    val hourLabel = holder.hourLabel
                    val endText = holder.endText

                    // Without an observation, the time labels go blank, the start text shows no
                    // data and the status view voices the no-data string.
                    if (observation == null) {
                        hourLabel.setText(R.string.blank)
                        minuteLabel.setText(R.string.blank)
                        valueLabel.setText(R.string.blank)
                        startText.setText(R.string.no_data)
                        statusView.contentDescription =
                            context.getString(R.string.noData)
                        return@let
                    }

                    // first must be a DateTimeValue and second any Number, truncated by toInt.
                    val date = observation.first as DateTimeValue
                    val code = (observation.second as Number).toInt()

                    // Code 0 maps to unavailable, a positive code to precipitation and a negative
                    // code to snow.
                    endText.setText(
                        when (code) {
                            0 -> R.string.unavailable
                            else -> if (code > 0) R.string.precipitation else R.string.snow
                        }
                    )
                    endText.visibility = View.VISIBLE

                    valueLabel.text = DateUtil.format(date, owner.timeFormat)
                    startText.text = context.getString(
                        R.string.timeSinceUpdate,
                        DateUtil.formatRelative(date.timestamp())
                    )

                    // For a time of 9:05 this gives "9" and "05" for the hour and minute labels.
                    val parts = StringUtils.split(
                        DateUtil.format(date, "H:mm"),
                        arrayOf(":"),
                        6
                    )

                    hourLabel.text = parts[0]
                    minuteLabel.text = parts[1]
                    // The status description joins the formatted time and the end text with ", ".
                    statusView.contentDescription = listOf(
                        DateUtil.format(date, owner.timeDescriptionFormat),
                        endText.text
                    ).joinToString()

                    // The icon is shown only for a nonzero code.
                    holder.iconView.visibility =
                        if (code != 0) View.VISIBLE else View.GONE
                }
            }
            6 -> {
                val description = value as String?
                AdUtils.throwOnFailure(result)
                (owner.loadingTarget as SheetViews?)?.let { holder ->
                    holder.graphContainer.contentDescription = description
                }
            }
            7 -> {
                val pair = value as AnalyticsParam
                AdUtils.throwOnFailure(result)

                val typhoon = pair.first as TyphoonObservation?
                val index = pair.second as Int?

                (owner.loadingTarget as SheetViews?)?.let { holder ->
                    val labelView = holder.labelView
                    // A null index leaves the label untouched.
                    if (index != null) {
                        val strength = typhoon?.entryAt(index)?.strengthExpression

                        // Uses the entry's strength when there is one, otherwise a dash, unless
                        // the data is the EMPTY marker, which gives an empty label.
                        val text = when {
                            strength != null -> strength
                            typhoon != TyphoonObservation.EMPTY -> "－"
                            else -> ""
                        }

                        labelView.text = text
                        // The dash is voiced with a string resource instead of the character; any
                        // other text is read as shown.
                        labelView.contentDescription =
                            if (text == "－") owner.activity.getString(2131886972) else text
                    }
                }
            }
            else -> {
                // Handles variant 8, which create assigns to every variant outside 0 to 7; a null
                // event changes nothing.
                val event = value as SnowDepthUpdateEvent?
                AdUtils.throwOnFailure(result)
                (owner.loadingTarget as SheetViews?)?.let { holder ->
                    if (event != null) {
                        holder.snowDepthBar.render(event)
                        holder.graphContainer.render(event)
                    }
                }
            }
        }
        // Reached by every step except the early null returns on missing layout params.
        return unit
    }
}
