/*
 * Draws values emitted by several flows into the snow depth sheet, using one case per flow, chosen
 * by caseIndex. create builds a new instance with the same fragment and caseIndex and stores the
 * emitted value in param. invoke casts the value to that case's type, calls create, and runs
 * invokeSuspend straight away, so each emission gets its own instance. Every case first rethrows a
 * failed result, then reads fragment.binding and does nothing while it is null. Case 2 turns sheet
 * motion into two progress values that drive alpha, sizes, margins and address visibility, and it
 * can publish AddressInfo.EMPTY, which case 3 then renders.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.snowdepth.SnowDepthGraphBackgroundView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.snowdepth.SnowDepthGraphView

class SnowDepthSheetRenderLambda(
    @JvmField val fragment: DetailViewModel,
    completion: CoroutineContinuation?,
    @JvmField val caseIndex: Byte
) : CoroutineLambda(2, completion), BinaryFunction {

    /**
     * Holds the value handed to create. invokeSuspend reads it back, cast to the type of its case.
     */
    @JvmField
    var param: Any? = null

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        // Every caseIndex outside 0 to 7 falls to case 8, the timeline case, which matches the
        // else branches in invoke and invokeSuspend.
        val lambda = when (caseIndex.toInt()) {
            0 -> SnowDepthSheetRenderLambda(fragment, completion, 0)
            1 -> SnowDepthSheetRenderLambda(fragment, completion, 1)
            2 -> SnowDepthSheetRenderLambda(fragment, completion, 2)
            3 -> SnowDepthSheetRenderLambda(fragment, completion, 3)
            4 -> SnowDepthSheetRenderLambda(fragment, completion, 4)
            5 -> SnowDepthSheetRenderLambda(fragment, completion, 5)
            6 -> SnowDepthSheetRenderLambda(fragment, completion, 6)
            7 -> SnowDepthSheetRenderLambda(fragment, completion, 7)
            else -> SnowDepthSheetRenderLambda(fragment, completion, 8)
        }
        // param is set on the new instance, not on this one, so concurrent emissions do not
        // overwrite each other's values.
        lambda.param = value
        return lambda
    }

    /**
     * Whatever invokeSuspend returns is discarded, and Unit is always returned.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = Unit
        when (caseIndex.toInt()) {
            0 -> (create(value as MapCameraState?, completion as CoroutineContinuation) as SnowDepthSheetRenderLambda)
                .invokeSuspend(unit)
            1 -> (create(value as MatchCenterMode?, completion as CoroutineContinuation) as SnowDepthSheetRenderLambda)
                .invokeSuspend(unit)
            2 -> (create(value as MapUiState?, completion as CoroutineContinuation) as SnowDepthSheetRenderLambda)
                .invokeSuspend(unit)
            3 -> (create(value as AddressInfo?, completion as CoroutineContinuation) as SnowDepthSheetRenderLambda)
                .invokeSuspend(unit)
            4 -> (create(value as SnowDepthGraphData?, completion as CoroutineContinuation) as SnowDepthSheetRenderLambda)
                .invokeSuspend(unit)
            5 -> (create(value as HttpHeader?, completion as CoroutineContinuation) as SnowDepthSheetRenderLambda)
                .invokeSuspend(unit)
            6 -> (create(value as String?, completion as CoroutineContinuation) as SnowDepthSheetRenderLambda)
                .invokeSuspend(unit)
            7 -> (create(value as SnowDepthSummaryState?, completion as CoroutineContinuation) as SnowDepthSheetRenderLambda)
                .invokeSuspend(unit)
            else -> (create(value as TimelineState?, completion as CoroutineContinuation) as SnowDepthSheetRenderLambda)
                .invokeSuspend(unit)
        }
        return unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        val fragment = this.fragment
        when (caseIndex.toInt()) {
            0 -> {
                val cameraState = param as MapCameraState
                // Rethrows the failure carried by result, if there is one, before any view or view
                // model is touched.
                ResultChecks.throwOnFailure(result)

                // Forwards the camera position to the address view model, so the address lookup
                // follows the map.
                fragment.addressViewModel().updateLocation(cameraState.position)
                return unit
            }
            1 -> {
                val mode = param as MatchCenterMode?
                ResultChecks.throwOnFailure(result)

                val sheet = fragment.binding
                if (sheet != null) {
                    val button: ImageView = sheet.matchCenterButton
                    // Only MATCH_CENTER_FINE gets the active icon with the blue rounded
                    // background. Every other mode, including null, shows the inactive icon and
                    // removes the background.
                    if (mode == MatchCenterMode.MATCH_CENTER_FINE) {
                        button.setImageResource(R.drawable.snowdepth_center_active)
                        button.setBackgroundResource(R.drawable.bg_round_square_blue)
                    } else {
                        button.setImageResource(R.drawable.snowdepth_center_inactive)
                        button.setBackground(null)
                    }
                }
                return unit
            }
            2 -> {
                val changeEvent = param as MapUiState
                ResultChecks.throwOnFailure(result)

                val labelMarginExpanded = fragment.labelMarginExpanded
                val labelMarginCollapsed = fragment.labelMarginCollapsed
                val sheetHeightMiddle = fragment.sheetHeightMiddle

                val sheet = fragment.binding
                if (sheet != null) {
                    val container = sheet.sheetContainer
                    val locationButton = sheet.locationButton
                    val summaryLabel = sheet.areaNameText
                    val graph = sheet.graphView as SnowDepthGraphView
                    val pin = sheet.areaNamePlaceholder
                    val timeRelationText = sheet.timeRelationText
                    val timeSeparatorText = sheet.timeSeparatorText

                    val sheetState = changeEvent.sheetState
                    // Worked example: sheetState 1 with offset 0.4 gives progress 1.4. Then
                    // progress1 is clamped to 1, so the first phase is complete, and progress2 is
                    // 0.4.
                    val progress = sheetState + changeEvent.offset

                    // Logging starts only once the sheet has settled in state 2, not while it is
                    // moving toward it.
                    if (changeEvent.isSettled() && sheetState == 2) {
                        val logger = fragment.parentViewModel().sheetLogger
                        CoroutineBuilders.launch(
                            logger.scope as CoroutineScopeHandle,
                            null,
                            null,
                            SheetLogLambda(logger, null, 4),
                            3
                        )
                    }

                    val addressViewModel = fragment.addressViewModel()
                    // The location row counts as visible whenever progress is above 0, meaning the
                    // sheet has moved at all from state 0.
                    val isLocationVisible = progress > 0.0f
                    // The address view model is changed only when visibility flips. Repeated
                    // motion events on the same side of 0 neither relaunch the pending request nor
                    // republish EMPTY.
                    if (addressViewModel.isLocationVisible != isLocationVisible) {
                        if (isLocationVisible) {
                            // On becoming visible, any pending request runs in the view model's
                            // scope. On hiding, AddressInfo.EMPTY is published, and case 3 renders
                            // it by hiding the location row.
                            val request = addressViewModel.pendingRequest
                            if (request != null) {
                                CoroutineBuilders.launch(
                                    ViewModelScopes.scopeOf(addressViewModel),
                                    null,
                                    null,
                                    DeferredActionLambda(addressViewModel, request, null, 29),
                                    3
                                )
                            }
                        } else {
                            addressViewModel.addressFlow.publish(AddressInfo.EMPTY)
                        }
                        // Stored after the action, so the next event is compared against the new
                        // visibility.
                        addressViewModel.isLocationVisible = isLocationVisible
                    }

                    // snowdepth 0 .. 1 のアニメーション
                    val progress1 = CoreUtils.clamp(progress, 0.0f, 1.0f)
                    // These eight views fade in over the first phase. Progress 0.5 gives alpha
                    // 0.5, and any progress of 1 or more gives alpha 1.
                    for (view in ListFactory.listOf(
                        arrayOf<View>(
                            summaryLabel,
                            pin,
                            locationButton,
                            sheet.matchCenterButton,
                            sheet.locationText,
                            sheet.locationEmptyView,
                            sheet.locationArrowIcon,
                            graph
                        )
                    )) {
                        (view as View).alpha = progress1
                    }

                    // タップ許可
                    val isDetailState = sheetState != 0
                    // The area name and location button accept taps in every state except 0, even
                    // while the sheet is still moving out of state 0.
                    summaryLabel.isEnabled = isDetailState
                    locationButton.isEnabled = isDetailState

                    // sheetdetail 1 .. 2 のアニメーション
                    val progress2 = CoreUtils.clamp(progress - 1.0f, 0.0f, 1.0f)
                    // These three views fade in over the second phase only. Progress 0.7 gives
                    // alpha 0, and 1.4 gives alpha 0.4.
                    for (view in ListFactory.listOf(
                        arrayOf<View>(
                            sheet.snowDepthText,
                            sheet.snowDepthContainer,
                            sheet.graphBackground as SnowDepthGraphBackgroundView
                        )
                    )) {
                        (view as View).alpha = progress2
                    }

                    // 高さ
                    val timeline = sheet.timelineView
                    val params = timeline.layoutParams as ViewGroup.LayoutParams
                    // In state 0, the height is interpolated from collapsed to middle by
                    // progress1. In any other state, it is interpolated from middle to expanded by
                    // progress2, so each phase drives its own span of height.
                    params.height = (if (sheetState == 0) {
                        MathUtil.lerp(fragment.sheetHeightCollapsed, sheetHeightMiddle, progress1)
                    } else {
                        MathUtil.lerp(sheetHeightMiddle, fragment.sheetHeightExpanded, progress2)
                    }).toInt()
                    // The changed params are assigned back through setLayoutParams so the view is
                    // laid out with the new height.
                    timeline.setLayoutParams(params)

                    // Graph
                    graph.setActionSheetMotionOffset(progress2)

                    // The graph's bottom margin follows progress2, moving between the collapsed
                    // and expanded margins.
                    val graphParams = graph.getLayoutParams() as ViewGroup.MarginLayoutParams
                    graphParams.bottomMargin =
                        MathUtil.lerp(fragment.graphMarginBottomCollapsed, fragment.graphMarginBottomExpanded, progress2).toInt()
                    graph.setLayoutParams(graphParams)

                    val timeTextSize = MathUtil.lerp(fragment.timeTextSizeCollapsed, fragment.timeTextSizeExpanded, progress2)
                    val updatedAtText = sheet.updatedAtText
                    // Hour, minute and separator share one interpolated size, set in pixels
                    // because the fragment's size fields are passed as pixels.
                    for (text in ListFactory.listOf(arrayOf<TextView>(timeSeparatorText, sheet.hourText, sheet.minuteText))) {
                        (text as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize)
                    }

                    // The same interpolated margin is used as the end margin of updatedAtText and
                    // the start margin of timeRelationText.
                    val labelMargin = MathUtil.lerp(labelMarginCollapsed, labelMarginExpanded, progress2).toInt()
                    val updatedAtParams = updatedAtText.getLayoutParams() as ViewGroup.MarginLayoutParams
                    updatedAtParams.marginEnd = labelMargin
                    updatedAtText.setLayoutParams(updatedAtParams)

                    val relationParams = timeRelationText.getLayoutParams() as ViewGroup.MarginLayoutParams
                    relationParams.marginStart = labelMargin
                    timeRelationText.setLayoutParams(relationParams)

                    sheet.dateText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        MathUtil.lerp(fragment.dateTextSizeCollapsed, fragment.dateTextSizeExpanded, progress2)
                    )

                    val labelTextSize = MathUtil.lerp(fragment.labelTextSizeCollapsed, fragment.labelTextSizeExpanded, progress2)
                    for (text in ListFactory.listOf(arrayOf<TextView>(updatedAtText, timeRelationText))) {
                        (text as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize)
                    }

                    // Worked example: container width 1000, timeEndInset 40 and timeEndPadding 10
                    // give valueTextLeft 450. progress2 0.5 then gives a margin of 450, and
                    // progress2 1 gives 900, because of the factor 2.
                    val valueTextLeft = container.width / 2 - fragment.timeEndInset - fragment.timeEndPadding
                    val separatorParams = timeSeparatorText.layoutParams as ViewGroup.MarginLayoutParams
                    separatorParams.marginEnd = (valueTextLeft * progress2 * 2.0f).toInt()
                    timeSeparatorText.setLayoutParams(separatorParams)

                    // 場所名
                    val scale = MathUtil.lerp(1.0f, fragment.titleTextSizeExpanded / fragment.titleTextSizeCollapsed, progress2)
                    // The name and pin are scaled, not resized, by a factor that runs from 1 up to
                    // the expanded-to-collapsed title size ratio. A ratio of 30 to 20 reaches 1.5
                    // when progress2 is 1.
                    summaryLabel.setScaleX(scale)
                    summaryLabel.setScaleY(scale)
                    pin.setScaleX(scale)
                    pin.setScaleY(scale)

                    // 位置
                    val distribution = MathUtil.lerp(labelMarginCollapsed, labelMarginExpanded, progress2).toInt()
                    // The indicator's start margin moves from just past timeRelationText toward a
                    // point measured from the container's middle. The first point is that text's
                    // width from its last layout, plus the label margin, plus the spacing.
                    val distribution1 = timeRelationText.getWidth() + distribution + fragment.indicatorSpacing
                    val distribution2 = container.getWidth() / 2 - fragment.indicatorEndInset - fragment.indicatorEndPadding
                    val indicator = sheet.timeDiffIndicator
                    val positionParams = indicator.getLayoutParams() as ViewGroup.MarginLayoutParams
                    positionParams.marginStart =
                        MathUtil.lerp(distribution1, distribution2, progress2).toInt()
                    indicator.setLayoutParams(positionParams)
                }
                return unit
            }
            3 -> {
                val addressInfo = param as AddressInfo?
                ResultChecks.throwOnFailure(result)

                // 地点情報
                val sheet = fragment.binding
                if (sheet != null) {
                    val locationEmptyView = sheet.locationEmptyView
                    val locationArrowIcon = sheet.locationArrowIcon
                    val locationButton = sheet.locationButton
                    val locationTextView = sheet.locationText

                    // A null address means no location. The text is cleared, the empty-location
                    // voiceover text is set, the empty view is shown, and the button and arrow are
                    // hidden.
                    if (addressInfo == null) {
                        locationTextView.setText("")
                        locationTextView.setContentDescription(fragment.context.getString(R.string.weather_voiceover_empty_location))

                        locationEmptyView.setVisibility(View.VISIBLE)
                        locationButton.setVisibility(View.GONE)
                        locationArrowIcon.setVisibility(View.GONE)
                    } else {
                        val name = addressInfo.name

                        // AddressInfo.EMPTY, which case 2 publishes when the sheet returns to
                        // state 0, hides all three location views and clears the text and
                        // description.
                        if (addressInfo == AddressInfo.EMPTY) {
                            locationTextView.setContentDescription(null)

                            locationTextView.setText("")

                            locationEmptyView.setVisibility(View.GONE)
                            locationButton.setVisibility(View.GONE)
                            locationArrowIcon.setVisibility(View.GONE)
                        } else {
                            locationTextView.setContentDescription(null)

                            locationEmptyView.setVisibility(View.GONE)
                            locationButton.setVisibility(View.VISIBLE)
                            // With a valid prefecture code, the name gets locationSuffix, the
                            // arrow is shown, and a click listener built from addressInfo is
                            // attached. View.setOnClickListener also makes the button clickable
                            // again after the other branch disabled it.
                            if (CoreUtils.isValidPrefectureCode(addressInfo.prefectureCode)) {
                                // 地点名
                                locationTextView.setText(name + fragment.locationSuffix)

                                locationArrowIcon.setVisibility(View.VISIBLE)
                                locationButton.setOnClickListener(
                                    UnitRenderLambda(
                                        fragment,
                                        addressInfo,
                                        8
                                    )
                                )
                            } else {
                                // 地点名
                                locationTextView.setText(name)

                                // Without a valid prefecture code, only the bare name is shown,
                                // and the button gets no listener and is not clickable.
                                locationArrowIcon.setVisibility(View.GONE)
                                locationButton.setOnClickListener(null)
                                locationButton.setClickable(false)
                            }
                        }
                    }
                }
                return unit
            }
            4 -> {
                val graphData = param as SnowDepthGraphData?
                ResultChecks.throwOnFailure(result)

                val sheet = fragment.binding
                if (sheet != null) {
                    val snowDepthContainer = sheet.snowDepthContainer
                    val graphPlaceholder = sheet.areaNamePlaceholder
                    val cityName = sheet.areaNameText

                    // When graph data is present, the area name replaces the placeholder and the
                    // depth container is shown. When it is null, the name is cleared and the
                    // placeholder returns.
                    if (graphData != null) {
                        cityName.setText(graphData.areaName)
                        graphPlaceholder.setVisibility(View.GONE)
                        snowDepthContainer.setVisibility(View.VISIBLE)
                    } else {
                        cityName.setText("")
                        graphPlaceholder.setVisibility(View.VISIBLE)
                        snowDepthContainer.setVisibility(View.GONE)
                    }

                    // グラフ本体
                    val graph = sheet.graphView as SnowDepthGraphView
                    // The graph is given the data even when it is null, then redrawn with
                    // invalidate.
                    graph.graphData = graphData
                    graph.invalidate()

                    // 背景
                    val background = sheet.graphBackground as SnowDepthGraphBackgroundView
                    background.graphData = graphData
                    // The background always receives the new data, but it is redrawn here only
                    // when that data is not SnowDepthGraphData.EMPTY.
                    if (graphData != SnowDepthGraphData.EMPTY) {
                        background.invalidate()
                    }
                }
                return unit
            }
            5 -> {
                val snowDepthUpdateTime = param as HttpHeader?
                ResultChecks.throwOnFailure(result)

                val context: Context = fragment.context

                // 更新時刻
                val sheet = fragment.binding
                if (sheet != null) {
                    val updateTime = sheet.updateTimeContainer
                    val updatedAtText = sheet.updatedAtText
                    val dateText = sheet.dateText
                    val minuteText = sheet.minuteText
                    val hourText = sheet.hourText
                    val timeRelationText = sheet.timeRelationText

                    // With no update time, the hour, minute and date texts all show the same time
                    // string resource. timeRelationText and the indicator are left as they were.
                    if (snowDepthUpdateTime == null) {
                        hourText.setText(R.string.weather_radar_common_time_30min_ago)
                        minuteText.setText(R.string.weather_radar_common_time_30min_ago)
                        dateText.setText(R.string.weather_radar_common_time_30min_ago)
                        updatedAtText.setText(R.string.weather_radar_update_depth_no_update)
                        updateTime.setContentDescription(context.getString(R.string.weather_radar_common_time_unknown))
                    } else {
                        // The first element is the announce time. The sign of the second element
                        // picks the relation label: 0 selects current, positive selects after, and
                        // negative, for example -1, selects before.
                        val announceTime = snowDepthUpdateTime.first as DateTimeValue
                        val nextOrigin = (snowDepthUpdateTime.second as Number).toInt()

                        timeRelationText.setText(
                            if (nextOrigin == 0) {
                                R.string.weather_radar_update_depth_time_current
                            } else if (nextOrigin > 0) {
                                R.string.weather_radar_update_depth_time_after
                            } else {
                                R.string.weather_radar_update_depth_time_before
                            }
                        )
                        timeRelationText.setVisibility(View.VISIBLE)

                        dateText.setText(DateUtil.format(announceTime, fragment.datePattern))
                        updatedAtText.setText(
                            context.getString(
                                R.string.weather_radar_update_depth_time_point,
                                DateUtil.formatElapsed(announceTime.epochMillis())
                            )
                        )

                        // "12:00"
                        val times = TextSplitter.split(
                            DateUtil.format(announceTime, "H:mm"),
                            arrayOf(":"),
                            6
                        )
                        // The pattern H:mm has exactly one colon, so the split yields two parts.
                        // For example, 9:05 puts 9 in hourText and 05 in minuteText.
                        hourText.setText(times[0] as CharSequence)
                        minuteText.setText(times[1] as CharSequence)
                        // The spoken description combines the date formatted with
                        // descriptionDatePattern and the relation label that was just set.
                        updateTime.setContentDescription(
                            TextJoiner.join(
                                ListFactory.listOf(
                                    arrayOf<CharSequence>(
                                        DateUtil.format(announceTime, fragment.descriptionDatePattern),
                                        timeRelationText.getText()
                                    )
                                ),
                                null,
                                null,
                                null,
                                null,
                                63
                            )
                        )

                        // The time difference indicator is shown only when the displayed time is
                        // not the current one, meaning nextOrigin is nonzero.
                        sheet.timeDiffIndicator.setVisibility(if (nextOrigin != 0) View.VISIBLE else View.GONE)
                    }
                }
                return unit
            }
            6 -> {
                val description = param as String?
                ResultChecks.throwOnFailure(result)

                val sheet = fragment.binding
                if (sheet != null) {
                    // A null description clears the timeline's accessibility text.
                    sheet.timelineView.setContentDescription(description)
                }
                return unit
            }
            7 -> {
                val summary = param as SnowDepthSummaryState?
                ResultChecks.throwOnFailure(result)

                val sheet = fragment.binding
                if (sheet != null) {
                    val snowDepthSummaryLabel = sheet.snowDepthText
                    // Only an IntValue summary is shown as a number, for example 12 followed by
                    // depthUnit. Any other state, including null, shows ---.
                    snowDepthSummaryLabel.setText(
                        if (summary is IntValue) "${summary.value}${fragment.depthUnit}" else "---"
                    )
                }
                return unit
            }
            else -> {
                val updateEvent = param as TimelineState?
                ResultChecks.throwOnFailure(result)

                val sheet = fragment.binding
                // A null timeline state leaves the time scale and timeline showing whatever they
                // rendered last.
                if (sheet != null && updateEvent != null) {
                    sheet.timeScale.bind(updateEvent)
                    sheet.timelineView.render(updateEvent)
                }
                return unit
            }
        }
    }
}
