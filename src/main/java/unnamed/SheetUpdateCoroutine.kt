/*
 * Applies one emitted value to the radar sheet, with the variant byte choosing both the kind of
 * value and the update: camera center, match-center mode, sheet drag, alert, refresh state, header
 * areas or depth level. create clones the lambda for each emission and stores the value in it.
 * invoke casts the arguments and runs invokeSuspend at once. invokeSuspend then reads presenter
 * state such as radarViewHolder, mapController and radarViewModel. Branches that touch views do
 * nothing until the presenter has its holder or controller, so emissions that arrive before the
 * views are bound are dropped.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.ActionSheetRecyclerView

/**
 * Suspend lambda of arity two whose variant byte selects both the expected value type and the
 * branch in invokeSuspend; any variant outside 0..5 falls through to the DepthLevel branch.
 */
class SheetUpdateCoroutine(
    val presenter: RadarController2, completion: Continuation3<*>?, val variant: Byte
) : SuspendLambdaBase(2, completion), SuspendFunction2<Any?, Any?, Any?> {
    // Emitted value handed over by create() and read by invokeSuspend()
    var value: Any? = null

    /**
     * Builds a fresh instance with the same presenter and variant and stores the emitted value in
     * it, so each emission runs on its own copy; any variant other than 0..5 is normalised to 6.
     */
    override fun create(value: Any?, completion: Continuation3<*>): Continuation3<*> {
        return when (variant.toInt()) {
            0 -> SheetUpdateCoroutine(presenter, completion, 0).also { it.value = value }
            1 -> SheetUpdateCoroutine(presenter, completion, 1).also { it.value = value }
            2 -> SheetUpdateCoroutine(presenter, completion, 2).also { it.value = value }
            3 -> SheetUpdateCoroutine(presenter, completion, 3).also { it.value = value }
            4 -> SheetUpdateCoroutine(presenter, completion, 4).also { it.value = value }
            5 -> SheetUpdateCoroutine(presenter, completion, 5).also { it.value = value }
            else -> SheetUpdateCoroutine(presenter, completion, 6).also { it.value = value }
        }
    }
    /**
     * Casts the emitted value to the variant's type, so a value of the wrong type throws
     * ClassCastException. It then runs the body synchronously on a fresh copy, discards its return
     * and always returns UnitResult.INSTANCE.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                (create(p1 as CameraOptions2, p2 as Continuation3<*>) as SheetUpdateCoroutine).invokeSuspend(UnitResult.INSTANCE)

                return UnitResult.INSTANCE
            }
            1 -> {
                (create(p1 as MatchCenterMode, p2 as Continuation3<*>) as SheetUpdateCoroutine).invokeSuspend(UnitResult.INSTANCE)

                return UnitResult.INSTANCE
            }
            2 -> {
                (create(p1 as SheetDragState, p2 as Continuation3<*>) as SheetUpdateCoroutine).invokeSuspend(UnitResult.INSTANCE)

                return UnitResult.INSTANCE
            }
            3 -> {
                (create(p1 as SheetAlertInfo?, p2 as Continuation3<*>) as SheetUpdateCoroutine).invokeSuspend(UnitResult.INSTANCE)

                return UnitResult.INSTANCE
            }
            4 -> {
                (create(p1 as RefreshState, p2 as Continuation3<*>) as SheetUpdateCoroutine).invokeSuspend(UnitResult.INSTANCE)

                return UnitResult.INSTANCE
            }
            5 -> {
                (create(p1 as HttpHeader, p2 as Continuation3<*>) as SheetUpdateCoroutine).invokeSuspend(UnitResult.INSTANCE)

                return UnitResult.INSTANCE
            }
            else -> {
                (create(p1 as DepthLevel, p2 as Continuation3<*>) as SheetUpdateCoroutine).invokeSuspend(UnitResult.INSTANCE)

                return UnitResult.INSTANCE
            }
        }
    }
    /**
     * Every branch first rethrows a failure carried in outcome through
     * Preconditions.throwOnFailure before reading presenter state.
     */
    override fun invokeSuspend(outcome: Any?): Any? {
        val depthNone = DepthLevel.DEPTH_NONE
        val noneLevel = Level2.NONE
        val gone = View.GONE
        // result stays UnitResult.INSTANCE unless an error path sets it to null.
        var result: Any? = UnitResult.INSTANCE
        val presenter = this.presenter
        when (variant.toInt()) {
            0 -> {
                val options = value as CameraOptions2

                Preconditions.throwOnFailure(outcome)

                val viewModel = presenter.radarViewModel
                val center = options.center
                val previous = viewModel.repository
                // The new center is stored before the comparison, which therefore uses the
                // previous value captured just above.
                viewModel.repository = center
                // WidgetUpdateCoroutine variant 1 is launched in scopeOf(viewModel) only for the
                // first center, or when ByteTag.encodeGeohash gives a different result for the new
                // center than for the previous one. Centers that encode to the same value do not
                // relaunch it.
                if (previous == null || !ByteTag.encodeGeohash(previous).equals(ByteTag.encodeGeohash(center))) {
                    launch(
                        scopeOf(viewModel),
                        null,
                        null,
                        WidgetUpdateCoroutine(viewModel, center, null, 1.toByte()),
                        3
                    )
                }
                return result
            }
            1 -> {
                val mode = value as MatchCenterMode
                Preconditions.throwOnFailure(outcome)
                val holder = presenter.radarViewHolder
                if (holder != null) {
                    val modeButton = holder.mode as ImageView
                    // MATCH_CENTER_FINE shows one icon with a background resource; every other
                    // mode shows a different icon and clears the background to null.
                    if (mode == MatchCenterMode.MATCH_CENTER_FINE) {
                        modeButton.setImageResource(2131231375)
                        modeButton.setBackgroundResource(2131231374)
                    } else {
                        modeButton.setImageResource(2131231373)
                        modeButton.setBackground(null as Drawable?)
                    }
                }
                return result
            }
            2 -> {
                val dragState = value as SheetDragState
                Preconditions.throwOnFailure(outcome)
                val holder = presenter.radarViewHolder
                if (holder != null) {
                    val title = holder.title as TextView
                    val statusContainer = holder.statusContainer
                    val statusText = holder.statusText
                    val recycler = holder.recycler
                    // progress joins the discrete state index and the slide offset into one
                    // continuous value; for example, stateIndex 1 with slideOffset 0.5 gives 1.5.
                    val progress = dragState.stateIndex + dragState.slideOffset
                    // expandFraction covers progress 0..1, and fullFraction covers 1..2 shifted
                    // back to 0..1. Progress 1.5 gives 1.0 and 0.5; progress 0.4 gives 0.4 and 0.
                    val expandFraction = CoreUtils.coerceInFloat(progress, 0.0F, 1.0F)
                    val fullFraction = CoreUtils.coerceInFloat(progress, 1.0F, 2.0F) - 1.0F
                    // The status text and container share one scale from
                    // ActivityFinder.interpolate between 1 and sizeMiddle / sizeLarge at
                    // expandFraction, so they change only during the first stage of travel.
                    val scale = ActivityFinder.interpolate(1.0F, presenter.sizeMiddle / presenter.sizeLarge, expandFraction)
                    statusText.setScaleX(scale)
                    statusText.setScaleY(scale)
                    statusContainer.setScaleX(scale)
                    statusContainer.setScaleY(scale)
                    val iterator = presenter.sizes.iterator() as Iterator<*>
                    // Each view in presenter.sizes gets alpha 1 - fullFraction, for example 0.5 at
                    // progress 1.5, so these views fade only during the second stage.
                    while (iterator.hasNext()) {
                        (iterator.next() as View).setAlpha(1.0F - fullFraction)
                    }
                    // The title fades twice as fast and is clamped to 0..1. fullFraction 0.5 gives
                    // (1 - 0.5) * 2 = 1.0, 0.75 gives 0.5, and only 1.0 gives 0.
                    title.setAlpha(CoreUtils.coerceInFloat((1.0F - fullFraction) * 2.0F, 0.0F, 1.0F))
                    // offset runs from 0 toward minus the spacer's top as fullFraction grows. The
                    // same value lifts the title and becomes the recycler's top margin, so the
                    // list moves with the title.
                    val offset = ActivityFinder.interpolateInt(0, fullFraction, -(holder.spacer as Space).top)
                    title.setTranslationY(offset.toFloat())
                    val layoutParams = recycler.layoutParams
                    if (layoutParams != null) {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = offset
                        // Reassigning layoutParams is what makes the view request a new layout for
                        // the changed margin.
                        recycler.layoutParams = params
                        // stateIndex 2 counts as fully expanded. Only then is the toggle disabled
                        // and the list made scrollable; in every other state a pending scroll is
                        // reset to the top.
                        val fullyExpanded = dragState.stateIndex == 2
                        (holder.toggle as SwitchCompat).setEnabled(!fullyExpanded)
                        if (recycler.hasPendingScroll && !fullyExpanded) {
                            recycler.scrollToTop(0)
                        }
                        recycler.setScrollable(fullyExpanded)
                        // presenter.updateEdgeFading takes the same drag state; variant 4 also
                        // calls it after rebuilding the list.
                        presenter.updateEdgeFading(dragState)
                    } else {
                        ThrowHelpers.throwNullPointer("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
                        result = null
                    }
                }
                return result
            }
            3 -> {
                val alert = value as SheetAlertInfo?
                Preconditions.throwOnFailure(outcome)
                val holder = presenter.radarViewHolder
                if (holder != null) {
                    val alertContainer = holder.alertContainer
                    val alertText = holder.alertText
                    // A null alert shows the container with empty text and a content description
                    // from resources. SheetAlertInfo.EMPTY clears the text and hides the
                    // container. Any other alert sets alert.text and also hides the container.
                    if (alert == null) {
                        alertText.setText("")
                        alertText.setContentDescription(presenter.activity.getString(2131886971))
                        alertContainer.setVisibility(View.VISIBLE)
                    } else if (alert == SheetAlertInfo.EMPTY) {
                        alertText.setText("")
                        alertText.setContentDescription(null as CharSequence?)
                        alertContainer.setVisibility(View.GONE)
                    } else {
                        alertText.setText(alert.text)
                        alertText.setContentDescription(null as CharSequence?)
                        alertContainer.setVisibility(View.GONE)
                    }
                }
                return result
            }
            4 -> {
                val state = value as RefreshState
                Preconditions.throwOnFailure(outcome)
                val holder = presenter.radarViewHolder
                if (holder != null) {
                    val maxLevel = state.maxLevel
                    val earthquakes = state.earthquakes
                    // isLarge is set first because the title and recycler visibility lines below
                    // read it.
                    presenter.isLarge = maxLevel != noneLevel
                    presenter.updateMapSizes()
                    (holder.title as TextView).setVisibility(if (presenter.isLarge) View.VISIBLE else View.GONE)
                    holder.recycler.setVisibility(if (presenter.isLarge) View.VISIBLE else gone)
                    val logger: EventLogger? = presenter.radarState
                    // The item list is built only when presenter.radarState is non-null. Its order
                    // is status, separator, detail section, level section, then quake section, and
                    // each section is added only when its data is non-empty.
                    if (logger != null) {
                        val levelGroups = state.levelGroups
                        val items = CollectionUtils2.newBuffer()
                        items.add(AnnouncedStatus(state.maxLevel, state.announceTime))
                        items.add(SeparatorItem.INSTANCE)
                        val details = state.details
                        if (!details.isEmpty()) {
                            items.add(DetailSectionItem.INSTANCE)
                            // Details are grouped by groupName in a LinkedHashMap, so groups keep
                            // the order in which each name first appears. For example, names A, B,
                            // A give A=[1st, 3rd] and then B=[2nd].
                            val map = LinkedHashMap<String, ArrayList<Any?>>()
                            val iterator = details.iterator() as Iterator<*>
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                val element = next
                                val groupName = (next as DetailData).groupName
                                var group = map.get(groupName)
                                if (group == null) {
                                    group = ArrayList()
                                    map.put(groupName, group)
                                }
                                group.add(element)
                            }
                            val entryIterator = map.entries.iterator() as Iterator<*>
                            while (entryIterator.hasNext()) {
                                val groupItems = (entryIterator.next() as Map.Entry<String, ArrayList<Any?>>).value
                                // Each group gets one ObservationArea built from its first detail,
                                // then one DetailItem per detail, with isLast true only for the
                                // group's final detail.
                                items.add(ObservationArea(CollectionUtils.first(groupItems) as DetailData))
                                val itemIterator = groupItems.iterator() as Iterator<*>
                                var index = 0
                                while (itemIterator.hasNext()) {
                                    val next = itemIterator.next()
                                    // index becomes negative only if the Int counter overflows,
                                    // and that case is routed to
                                    // CollectionUtils2.throwIndexOverflow.
                                    if (index < 0) {
                                        CollectionUtils2.throwIndexOverflow()
                                        throw (NullPointerException())
                                    }
                                    val detail = next as DetailData
                                    val isLast = index == groupItems.size - 1
                                    items.add(DetailItem(detail, isLast))
                                    index++
                                }
                            }
                        }
                        if (!levelGroups.isEmpty()) {
                            items.add(LevelSectionItem.INSTANCE)
                            val groupIterator = levelGroups.iterator() as Iterator<*>
                            while (groupIterator.hasNext()) {
                                val list = groupIterator.next() as List<HeaderData>
                                // A level group with no areas adds nothing. Otherwise the first
                                // area's level becomes a LevelTitleItem, and every area follows as
                                // a LevelAreaItem with the last one flagged.
                                val firstArea = CollectionUtils.firstOrNull(list) as HeaderData?
                                if (firstArea != null) {
                                    val level = firstArea.level
                                    items.add(LevelTitleItem(level))
                                    val areaIterator = list.iterator() as Iterator<*>
                                    var index = 0
                                    while (areaIterator.hasNext()) {
                                        val next = areaIterator.next()
                                        if (index < 0) {
                                            CollectionUtils2.throwIndexOverflow()
                                            throw (NullPointerException())
                                        }
                                        val area = next as HeaderData
                                        val isLast = index == list.size - 1
                                        items.add(LevelAreaItem(area, isLast))
                                        index++
                                    }
                                }
                            }
                        }
                        if (!earthquakes.isEmpty()) {
                            items.add(QuakeSectionItem.INSTANCE)
                            val quakeIterator = earthquakes.iterator() as Iterator<*>
                            var index = 0
                            while (quakeIterator.hasNext()) {
                                val next = quakeIterator.next()
                                if (index < 0) {
                                    CollectionUtils2.throwIndexOverflow()
                                    throw (NullPointerException())
                                }
                                val quake = next as Earthquake2
                                val isLast = index == earthquakes.size - 1
                                // Quake items carry their position. Three quakes give indices 0, 1
                                // and 2, with isLast true only for index 2.
                                items.add(QuakeItem(quake, index, isLast))
                                index++
                            }
                        }
                        // The finished list goes to logger.sink.submit with a null second
                        // argument.
                        val finished = CollectionUtils2.markFinished(items) as List<*>
                        logger.sink.submit(finished, null as Any?)
                    }
                    // Edge fading is recomputed from the tracker's current drag state after the
                    // visibility and list changes above.
                    presenter.updateEdgeFading(presenter.tracker.dragState.value as SheetDragState)
                    val radarViewModel = presenter.eventViewModel.value as RadarViewModel2
                    val quakeCount = earthquakes.size
                    // View events are logged only for a non-empty quake list.
                    // EnumUtils.indexedValues receives start 1, the quake count and step 1
                    // together with asheetEarthquakeEvent.
                    if (quakeCount > 0) {
                        val viewLogger = radarViewModel.viewLogger
                        val params = radarViewModel.pageInfo.params
                        val events = EnumUtils.indexedValues(1, quakeCount, 1, RadarViewModel2.asheetEarthquakeEvent)
                        viewLogger.logViews(params, *events.copyOf())
                    }
                }
                return result
            }
            5 -> {
                // HttpHeader serves as a pair here: first holds the refresh state and second the
                // list of header areas.
                val pair = value as HttpHeader
                Preconditions.throwOnFailure(outcome)
                val refreshState = pair.first as RefreshState
                val areas = pair.second as List<HeaderData>
                val source = presenter.locationSource
                val holder = presenter.radarViewHolder
                if (holder != null) {
                    val firstArea = CollectionUtils.firstOrNull(areas) as HeaderData?
                    val level = if (firstArea != null) firstArea.level else noneLevel
                    val statusText = holder.statusText
                    val statusContainer = holder.statusContainer
                    val styler = source.delegate as StoreVisitLogger
                    val maxLevel = refreshState.maxLevel
                    val announceTime = refreshState.announceTime
                    val companion = AnnounceTime
                    run {
                        // When announceTime equals TimeFormatter.emptyTime, the status container
                        // is shown with blank text. Otherwise it is hidden, and its text is chosen
                        // by the first area's level ordinal 0..4, or is a fixed string when
                        // maxLevel is NONE.
                        if (announceTime == TimeFormatter.emptyTime(companion)) {
                            statusContainer.setVisibility(View.VISIBLE)
                            statusText.setText("")
                        } else {
                            statusContainer.setVisibility(View.GONE)
                            if (maxLevel != noneLevel) {
                                val ordinal = level.ordinal
                                val textRes = when (ordinal) {
                                    0 -> 2131887113
                                    1 -> 2131887110
                                    2 -> 2131887109
                                    3 -> 2131887114
                                    4 -> 2131887111
                                    else -> {
                                        Assertions.noWhenBranchMatched()
                                        return@run
                                    }
                                }
                                statusText.setText(textRes)
                            } else {
                                statusText.setText(2131887112)
                            }
                        }
                        val timeLabel = holder.timeLabel as TextView
                        val iconBackground = holder.iconBackground
                        val context = styler.context
                        val color = styler.getIconResId(level)
                        val drawable: Drawable? = TypeUtils.getDrawableCompat(context, 2131231476)
                        // The drawable is mutated before it is tinted, so the colour change stays
                        // local to this instance and does not reach other users of the same
                        // resource. If the drawable is not a GradientDrawable, the icon background
                        // becomes null.
                        val background = drawable as? GradientDrawable
                        if (background != null) {
                            background.mutate()
                            background.setColor(ColorStateList.valueOf(color))
                        }
                        iconBackground.setBackground(background as Drawable?)
                        timeLabel.setTextColor(styler.getBackgroundResId(level))
                        // The time label shows --- for the empty announce time, a per-level title
                        // when maxLevel is not NONE, and a fixed string otherwise.
                        val equals = announceTime == TimeFormatter.emptyTime(companion)
                        val s = "---"
                        if (equals) {
                            timeLabel.setText(s)
                        } else if (maxLevel != noneLevel) {
                            timeLabel.setText(StoreVisitLogger.getTitleResId(level))
                        } else {
                            timeLabel.setText(2131887132)
                        }
                        val primaryText = holder.primaryText
                        val valueText = holder.valueText as TextView
                        val unitText = holder.unitText as TextView
                        val timeValue = holder.timeValue
                        // With no areas, every value field shows --- and the unit is cleared.
                        // Returning here also skips the result = null assignment below.
                        if (areas.isEmpty()) {
                            primaryText.setText(s)
                            valueText.setText(s)
                            unitText.setText("")
                            timeValue.setText(s)
                            return UnitResult.INSTANCE
                        } else {
                            // Area names are joined with the ideographic comma U+3001, and
                            // MapLayerStyler variant 17 is passed as the per-item transform.
                            primaryText.setText(
                                CollectionUtils.joinText(
                                    areas,
                                    "\u3001",
                                    null,
                                    null,
                                    MapLayerStyler(17.toByte()),
                                    30
                                )
                            )
                            // Picks the area whose parsed rangeText is largest. Only a strictly
                            // greater value replaces the current pick, so ties keep the earlier
                            // area; parsed values 2, 5, 5 select the second area.
                            val iterator = areas.iterator() as Iterator<*>
                            if (iterator.hasNext()) {
                                var widest = iterator.next()
                                while (iterator.hasNext()) {
                                    val next = iterator.next()
                                    if (java.lang.Float.compare(
                                            MultiRoleWrapper.parseRangeValue(
                                                (widest as HeaderData).rangeText
                                            ), MultiRoleWrapper.parseRangeValue((next as HeaderData).rangeText)
                                        ) < 0
                                    ) {
                                        widest = next
                                    }
                                }
                                val area = widest as HeaderData
                                val rangeText = area.rangeText
                                // rangeText is split at the index StringSplitter.indexOf returns
                                // for "m". unitText gets the text from that index on, for example
                                // "m" for "10m", and valueText gets StringSplitter.prefix up to
                                // it. Without a match, the whole text, or --- when it is empty,
                                // goes to valueText.
                                val unitIndex: Int = StringSplitter.indexOf(rangeText, "m", 0, false, 6)
                                if (unitIndex < 0) {
                                    valueText.setText(if (rangeText.length != 0) rangeText else s)
                                    unitText.setText("")
                                } else {
                                    valueText.setText(StringSplitter.prefix(unitIndex, rangeText) as CharSequence)
                                    unitText.setText(rangeText.substring(unitIndex) as CharSequence)
                                }
                                MultiRoleWrapper.bindTimeText(timeValue, area.timeStart, area.timeEnd)
                                return UnitResult.INSTANCE
                            } else {
                                MultiDelegate.throwNoSuchElement()
                            }
                        }
                    }
                    result = null
                }
                return result
            }
            else -> {
                // The depth label is visible for any level except DEPTH_NONE. Text and icon
                // resources are chosen by ordinal 0..6, and any other ordinal reports
                // noWhenBranchMatched and returns null.
                val depth = value as DepthLevel
                Preconditions.throwOnFailure(outcome)
                val controller = presenter.mapController
                if (controller != null) {
                    val depthIcon = controller.depthIcon as ImageView
                    val depthText = controller.depthText as TextView
                    (controller.depthLabel as TextView).setVisibility(if (depth != depthNone) View.VISIBLE else gone)
                    when (depth.ordinal) {
                        0 -> {
                            depthText.setText(2131887124)
                            depthIcon.setImageResource(2131231497)
                        }
                        1 -> {
                            depthText.setText(2131887117)
                            depthIcon.setImageResource(2131231491)
                        }
                        2 -> {
                            depthText.setText(2131887121)
                            depthIcon.setImageResource(2131231495)
                        }
                        3 -> {
                            depthText.setText(2131887122)
                            depthIcon.setImageResource(2131231496)
                        }
                        4 -> {
                            depthText.setText(2131887118)
                            depthIcon.setImageResource(2131231492)
                        }
                        5 -> {
                            depthText.setText(2131887119)
                            depthIcon.setImageResource(2131231493)
                        }
                        6 -> {
                            depthText.setText(2131887120)
                            depthIcon.setImageResource(2131231494)
                        }
                        else -> {
                            Assertions.noWhenBranchMatched()
                            result = null
                        }
                    }
                }
                return result
            }
        }
    }
}
