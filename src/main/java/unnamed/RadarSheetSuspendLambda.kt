/*
 * Pushes values emitted by the radar sheet's flows into its views and adapters, with one class
 * serving thirteen collectors chosen by caseIndex. create copies the observer and index into a
 * fresh instance that holds the emitted value in argument. invoke runs that instance's
 * invokeSuspend at once. Each branch casts argument to the type it expects and updates state
 * reachable from radarSheetObserver: the marker pager, timeline adapter, theme tabs, theme
 * renderer or binding. No branch suspends, and most skip their view work while markerPager,
 * binding or themeTabs is null.
 */
package unnamed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.weugc.ThemeScrollView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.weugc.ThemeSwitchRecyclerView
import jp.co.weltalin.android.weather.ui.radar.RadarActivity

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Collectors used by [RadarSheetObserver]; [caseIndex] selects which one runs. */
class RadarSheetSuspendLambda(
    val radarSheetObserver: RadarSheetObserver,
    continuation: Continuation<*>,
    val caseIndex: Byte
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Value emitted to this collector, set by create on the new instance and cast by each
     * invokeSuspend branch to its expected type; it stays null on an instance that did not come
     * from create.
     */
    var argument: Any? = null

    /**
     * Builds a fresh instance for each emitted value, so two emissions never share one argument
     * field; the instance receiving this call keeps its own argument unchanged.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (caseIndex.toInt()) {
            0 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 0)
                lambda.argument = value
                return lambda
            }
            1 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 1)
                lambda.argument = value
                return lambda
            }
            2 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 2)
                lambda.argument = value
                return lambda
            }
            3 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 3)
                lambda.argument = value
                return lambda
            }
            4 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 4)
                lambda.argument = value
                return lambda
            }
            5 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 5)
                lambda.argument = value
                return lambda
            }
            6 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 6)
                lambda.argument = value
                return lambda
            }
            7 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 7)
                lambda.argument = value
                return lambda
            }
            8 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 8)
                lambda.argument = value
                return lambda
            }
            9 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 9)
                lambda.argument = value
                return lambda
            }
            10 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 10)
                lambda.argument = value
                return lambda
            }
            11 -> {
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 11)
                lambda.argument = value
                return lambda
            }
            else -> {
                // Any index outside 0 to 11, including negative bytes, becomes 12, which
                // invokeSuspend handles in its else branch.
                val lambda = RadarSheetSuspendLambda(radarSheetObserver, completion, 12)
                lambda.argument = value
                return lambda
            }
        }
    }

    /**
     * Fails with ClassCastException when o2 is not a Continuation; the body runs synchronously,
     * its return value is dropped and Unit is always returned.
     */
    override fun invoke(o: Any?, o2: Any?): Any? {
        (create(o, o2 as Continuation<*>) as RadarSheetSuspendLambda).invokeSuspend(Unit.INSTANCE)
        return Unit.INSTANCE
    }

    /**
     * Each branch rethrows a failed result first, then works only on argument and the observer's
     * state, and returns Unit without suspending.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex.toInt()) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // Marker list branch: replaces the pager's items and decides whether the current
                // selection survives the new list.
                val markers = argument as List<*>
                val markerPager = radarSheetObserver.markerPager
                if (markerPager != null) {
                    // The cast fails if the selected id is null, so the view model is expected to
                    // hold an empty string when nothing is selected.
                    val selectedMarkerId = radarSheetObserver.viewModel().selectedMarkerId.value as String
                    val sheetSize = (radarSheetObserver.sheetController.state.value as SheetState).size
                    val adapter = markerPager.adapter
                    val logger = markerPager.logger
                    // Empty view uses 0 (View.VISIBLE) for an empty list and 8 (View.GONE)
                    // otherwise.
                    markerPager.emptyView.visibility = if (markers.isEmpty()) 0 else 8
                    // MarkerSelectionCallback receives the selected id wrapped in a mutable holder
                    // rather than as a plain string.
                    val selectedIdRef = ObjectRef()
                    selectedIdRef.element = selectedMarkerId
                    // whether the selected marker is still among the new markers
                    val hasSelectedMarker = markers.firstOrNull { (it as Marker).id == selectedMarkerId } != null
                    // A non-empty selection that is missing from the new list is cleared, unless
                    // the sheet is LARGE. Example: selected "a", markers [b, c], size not LARGE,
                    // so onMarkerSelected gets "" and PagerSubmitCallback is used. If the size is
                    // LARGE, control falls through to MarkerSelectionCallback with
                    // hasSelectedMarker false.
                    if (selectedMarkerId.length > 0 && !hasSelectedMarker && sheetSize != SheetSize.LARGE) {
                        markerPager.onMarkerSelected.invoke("")
                        val callback = PagerSubmitCallback(markerPager, markers, 5)
                        // toMutableList gives the adapter its own copy, so later changes to its
                        // items do not alter the emitted list.
                        adapter.items = markers.toMutableList()
                        adapter.refresh(callback)
                        // Card and indicator counts are reported with the new list size in both
                        // paths, even when it is zero.
                        logger.cardLinks.setItemCount(markers.size)
                        logger.indicatorLinks.setPageCount(markers.size)
                        return Unit.INSTANCE
                    }
                    val callback = MarkerSelectionCallback(hasSelectedMarker, sheetSize, selectedIdRef, markers, markerPager)
                    adapter.items = markers.toMutableList()
                    adapter.refresh(callback)
                    logger.cardLinks.setItemCount(markers.size)
                    logger.indicatorLinks.setPageCount(markers.size)
                    return Unit.INSTANCE
                }
                return Unit.INSTANCE
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                // Report branch: keeps markers that have a non-empty photoUrl or were posted by
                // the given user id. Example: another user's marker without a photo is dropped,
                // while the user's own photo-less marker stays.
                val pair = argument as Pair<*, *>
                val reports = pair.first as ReportList
                val userId = pair.second as String
                val markerPager = radarSheetObserver.markerPager
                if (markerPager != null) {
                    val filteredMarkers = ArrayList<Any?>()
                    for (item in reports.markers) {
                        val marker = item as Marker
                        if (marker.photoUrl.length > 0 || marker.postedBy == userId) {
                            filteredMarkers.add(item)
                        }
                    }
                    // The filtered list replaces markerPager.markers, which the selected-marker
                    // branch searches when an id is not in the adapter; this branch itself
                    // refreshes nothing.
                    markerPager.markers = filteredMarkers
                }
                return Unit.INSTANCE
            }
            2 -> {
                ResultKt.throwOnFailure(result)
                // Sheet drag branch. progress is position plus positionOffset, and the clamps
                // treat it as running from 0 to 2. Example: position 1 and offset 0.5 give
                // progress 1.5, so marker and theme alpha are 0.5, switch alpha is 0, timeline
                // alpha is 0.5 and the timeline is visible.
                val sheetState = argument as SheetState
                val secondPageMargin = radarSheetObserver.secondPageMargin
                val thirdPageMargin = radarSheetObserver.thirdPageMargin
                val binding = radarSheetObserver.binding
                // Without a binding there are no views to update, so the state is ignored.
                if (binding == null) {
                    return Unit.INSTANCE
                }
                val transitionGroup = binding.transitionGroup as Group
                val collapsedHandle = binding.collapsedHandle
                val themeSwitchList = binding.themeSwitchList as ThemeSwitchRecyclerView
                val themeScroll = binding.themeScroll as ThemeScrollView
                val timelineTab = binding.timelineTab
                val themeTab = binding.themeTab
                val timelineContainer = binding.timelineContainer
                val position = sheetState.position
                val positionOffset = sheetState.positionOffset
                val progress = position + positionOffset
                // Marker views fade in across the first page and fade out across the second.
                // Example: position 0 and offset 0.4 give alpha 0.4.
                val markerAlpha = if (position == 0) {
                    progress.coerceIn(0.0f, 1.0f)
                } else {
                    (2.0f - progress).coerceIn(0.0f, 1.0f)
                }
                for (view in listOf<View>(binding.markerPager as ViewPager2, binding.markerTitle, binding.markerIndicator, binding.markerFooter)) {
                    view.alpha = markerAlpha
                }
                // Theme views stay opaque until progress passes 1 and fade to 0 at progress 2.
                val themeAlpha = (2.0f - progress).coerceIn(0.0f, 1.0f)
                for (view in listOf<View>(binding.themeTitle, themeScroll)) {
                    view.alpha = themeAlpha
                }
                // The switch list and empty message are opaque at 0 and vanish by progress 1; the
                // same remainder later drives the empty image and handle.
                val remainingProgress = 1.0f - progress
                val switchAlpha = remainingProgress.coerceIn(0.0f, 1.0f)
                for (view in listOf<View>(themeSwitchList, binding.emptyMessage)) {
                    view.alpha = switchAlpha
                }
                // Visibility is read before it changes so the code below can detect the moment the
                // timeline appears or disappears.
                val timelineWasVisible = timelineContainer.visibility == 0
                val timelineAlpha = (progress - 1.0f).coerceIn(0.0f, 1.0f)
                for (view in listOf<View>(timelineContainer, binding.timelineProgress as ProgressBar)) {
                    view.alpha = timelineAlpha
                }
                // The timeline is VISIBLE only above 1.0 and GONE at exactly 1.0 or less.
                timelineContainer.visibility = if (progress > 1.0f) 0 else 8
                // On the transition to visible, the observer marks the timeline shown, calls
                // showTimeline and launches one view-model coroutine. On the transition to hidden,
                // it launches a different coroutine. While visibility is unchanged, nothing is
                // launched.
                if (!timelineWasVisible && timelineContainer.visibility == 0) {
                    radarSheetObserver.timelineShown = true
                    radarSheetObserver.showTimeline()
                    val viewModel = radarSheetObserver.viewModel()
                    val scope = ViewModelScopes.scopeOf(viewModel)
                    CoroutineLaunchers.launch(scope, null, null, ViewModelLaunchLambda(7, null, viewModel), 3)
                } else if (timelineWasVisible && timelineContainer.visibility != 0) {
                    val viewModel = radarSheetObserver.viewModel()
                    CoroutineLaunchers.launch(ViewModelScopes.scopeOf(viewModel), null, null, RadarViewModelLambda(viewModel, null, 2), 3)
                }
                // The empty image and collapsed handle share the switch list's fade, reaching 0 at
                // progress 1.
                val emptyAlpha = remainingProgress.coerceIn(0.0f, 1.0f)
                for (view in listOf<View>(binding.emptyImage, collapsedHandle)) {
                    view.alpha = emptyAlpha
                }
                // The tabs swap above 1.5. Checking the background first makes each swap happen
                // once per crossing instead of on every drag frame. The tab that loses its
                // background gains a SheetTabClickListener, and the other tab loses its click
                // listener.
                if (progress > 1.5f && themeTab.background != null) {
                    themeTab.background = null
                    timelineTab.setBackgroundResource(2131231558)
                    themeTab.setOnClickListener(SheetTabClickListener(radarSheetObserver, 0))
                    timelineTab.setOnClickListener(null)
                } else if (progress <= 1.5f && timelineTab.background != null) {
                    timelineTab.background = null
                    themeTab.setBackgroundResource(2131231558)
                    timelineTab.setOnClickListener(SheetTabClickListener(radarSheetObserver, 1))
                    themeTab.setOnClickListener(null)
                }
                // Exact float comparisons apply here: only a state resting at exactly 0 or 2 hides
                // the transition group. At 0, both lists take touches and the handle is clickable.
                // At 2, none of them are. Between the two, only themeScroll takes touches.
                if (progress == 0.0f) {
                    transitionGroup.visibility = 8
                    themeScroll.setTouchEnabled(true)
                    themeSwitchList.setTouchEnabled(true)
                    collapsedHandle.isClickable = true
                } else if (progress == 2.0f) {
                    transitionGroup.visibility = 8
                    themeScroll.setTouchEnabled(false)
                    themeSwitchList.setTouchEnabled(false)
                    collapsedHandle.isClickable = false
                } else {
                    transitionGroup.visibility = 0
                    themeScroll.setTouchEnabled(true)
                    themeSwitchList.setTouchEnabled(false)
                    collapsedHandle.isClickable = false
                }
                // The top margin follows the page: position 0 interpolates from the first to the
                // second margin by positionOffset, position 1 from the second to the third, and
                // any other position uses the third. toInt truncates the result.
                val contentLayout: View = binding.contentLayout as LinearLayout
                val params: ViewGroup.MarginLayoutParams = contentLayout.layoutParams as ConstraintLayout.LayoutParams
                val currentPosition = sheetState.position
                params.topMargin = (when (currentPosition) {
                    0 -> MathUtils.lerp(radarSheetObserver.firstPageMargin, secondPageMargin, positionOffset)
                    1 -> MathUtils.lerp(secondPageMargin, thirdPageMargin, positionOffset)
                    else -> thirdPageMargin
                }).toInt()
                // Assigning layoutParams back makes the view request a new layout with the changed
                // margin.
                contentLayout.layoutParams = params
                return Unit.INSTANCE
            }
            3 -> {
                ResultKt.throwOnFailure(result)
                // Timeline content branch: the theme and a possibly null report list are set
                // together before one refresh, so the adapter never renders a new theme with old
                // reports.
                val pair = argument as Pair<*, *>
                val theme = pair.first as Theme
                val reports = pair.second as ReportList?
                val timelineAdapter = radarSheetObserver.timelineAdapter
                val callback = TimelineUpdateCallback(radarSheetObserver, 2)
                timelineAdapter.theme = theme
                timelineAdapter.reports = reports
                timelineAdapter.refresh(callback)
                return Unit.INSTANCE
            }
            4 -> {
                ResultKt.throwOnFailure(result)
                // Selected-marker branch. An empty id skips the pager entirely but still updates
                // the timeline selection below.
                val markerId = argument as String
                val markerPager = radarSheetObserver.markerPager
                if (markerPager != null) {
                    val adapter = markerPager.adapter
                    if (markerId.length != 0) {
                        val index = adapter.indexOf(markerId)
                        // When the id is not in the adapter, the marker is looked up in
                        // markerPager.markers and shown alone, with a page count of 1. If it is
                        // absent there too, the pager is left as it was.
                        if (index < 0) {
                            val marker = markerPager.markers.firstOrNull { (it as Marker).id == markerId } as Marker?
                            if (marker != null) {
                                val items = listOf(marker)
                                val callback = AdapterUpdateCallback(26)
                                adapter.items = items.toMutableList()
                                adapter.refresh(callback)
                                markerPager.logger.indicatorLinks.setPageCount(1)
                            }
                        } else {
                            val viewPager = markerPager.viewPager
                            // A pager with alpha 0 jumps to the index without animation and posts
                            // a follow-up runnable; a visible pager scrolls smoothly.
                            if (viewPager.alpha == 0.0f) {
                                viewPager.setCurrentItem(index, false)
                                viewPager.post(PagerPostRunnable(markerPager, 0))
                            } else {
                                viewPager.setCurrentItem(index, true)
                            }
                        }
                    }
                }
                val timelineAdapter = radarSheetObserver.timelineAdapter
                // Both the previously selected row and the new one are notified so each rebinds
                // with the right highlight. Example: old id at index 3 and new id at index 7
                // notify items 3 and 7. A negative index skips its notification.
                if (markerId != timelineAdapter.selectedId) {
                    val previousId = timelineAdapter.selectedId
                    timelineAdapter.selectedId = markerId
                    val previousIndex = timelineAdapter.indexOf(previousId)
                    if (previousIndex >= 0) {
                        timelineAdapter.notifyItemChanged(previousIndex)
                    }
                    val newIndex = timelineAdapter.indexOf(markerId)
                    if (newIndex >= 0) {
                        timelineAdapter.notifyItemChanged(newIndex)
                    }
                }
                return Unit.INSTANCE
            }
            5 -> {
                ResultKt.throwOnFailure(result)
                // Viewer branch: each adapter refreshes only when its own sign-in flag or viewer
                // id differs. The timeline is checked even when the marker pager is null.
                val viewerState = argument as ViewerState
                val markerPager = radarSheetObserver.markerPager
                if (markerPager != null) {
                    val isSignedIn = viewerState.isSignedIn
                    val viewerId = viewerState.viewerId
                    val adapter = markerPager.adapter
                    if (adapter.isSignedIn != isSignedIn || adapter.viewerId != viewerId) {
                        adapter.isSignedIn = isSignedIn
                        adapter.viewerId = viewerId
                        adapter.refresh(AdapterUpdateCallback(27))
                    }
                }
                val timelineAdapter = radarSheetObserver.timelineAdapter
                val isSignedIn = viewerState.isSignedIn
                val viewerId = viewerState.viewerId
                if (timelineAdapter.isSignedIn != isSignedIn || timelineAdapter.viewerId != viewerId) {
                    timelineAdapter.isSignedIn = isSignedIn
                    timelineAdapter.viewerId = viewerId
                    timelineAdapter.refresh(AdapterUpdateCallback(28))
                }
                return Unit.INSTANCE
            }
            6 -> {
                ResultKt.throwOnFailure(result)
                // Only SUCCESS reacts: it calls onSubmitted and clears the selection by selecting
                // the empty id. Every other state is ignored.
                val submitState = argument as SubmitState
                if (submitState == SubmitState.SUCCESS) {
                    radarSheetObserver.onSubmitted.invoke()
                    RadarViewModel.selectMarker(radarSheetObserver.viewModel(), "")
                }
                return Unit.INSTANCE
            }
            7 -> {
                ResultKt.throwOnFailure(result)
                // Theme list branch: rebuilds the tab row from scratch. Clearing the container and
                // tabBindings first keeps binding index i paired with themes[i], which the
                // selected-theme branch relies on.
                val themes = argument as List<*>
                val themeTabs = radarSheetObserver.themeTabs
                if (themeTabs != null) {
                    themeTabs.themes = themes
                    val container: ViewGroup = themeTabs.container as LinearLayout
                    container.removeAllViews()
                    val tabBindings = themeTabs.tabBindings as ArrayList<ThemeTabBinding>
                    tabBindings.clear()
                    themes.forEachIndexed { index, item ->
                        val theme = item as Theme
                        val view = (themeTabs.inflater as LayoutInflater).inflate(2131494311, container, false)
                        container.addView(view)
                        // missingId records which required child was not found, so the exception
                        // names it. The tab view has already been added to the container when that
                        // exception is thrown.
                        var missingId = 2131297541
                        val indicator = ViewBindings.findChildViewById<View>(view, 2131297541)
                        if (indicator != null) {
                            missingId = 2131298042
                            val title = ViewBindings.findChildViewById<TextView>(view, 2131298042)
                            if (title != null) {
                                val root = view as ConstraintLayout
                                val tabBinding = ThemeTabBinding(root, indicator, title)
                                root.setOnClickListener(TabClickListener(themeTabs, index, theme, 6))
                                // A tab is bound as selected when its theme id equals
                                // selectedThemeId, which may be null, so that no tab is
                                // highlighted.
                                ThemeTabsController.bindTab(tabBinding, theme, theme.id == themeTabs.selectedThemeId as String?)
                                tabBindings.add(tabBinding)
                                return@forEachIndexed
                            }
                        }
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                    val scrollView: View = themeTabs.scrollView as ThemeScrollView
                    // Scrolls to the selected tab at once when the scroll view is laid out and has
                    // no pending layout; otherwise a layout change listener defers the scroll.
                    if (scrollView.isLaidOut && !scrollView.isLayoutRequested) {
                        themeTabs.scrollToSelected()
                        return Unit.INSTANCE
                    }
                    scrollView.addOnLayoutChangeListener(TabLayoutChangeListener(themeTabs, 1))
                }
                return Unit.INSTANCE
            }
            8 -> {
                ResultKt.throwOnFailure(result)
                // Submit result branch. Success sets the submit state to SUCCESS and logs the
                // post, including flags for a non-empty comment and a non-empty image path. Every
                // other result shows a message, a dialog or a toast.
                val submitResult = argument as SubmitResult
                val handler = radarSheetObserver.submitResultHandler
                val logger = handler.logger as RadarLogger
                val activity = handler.activity as RadarActivity
                if (submitResult is SubmitSuccess) {
                    (handler.viewModel as RadarViewModel).submitState.update(SubmitState.SUCCESS)
                    val postLinks = logger.postLinks
                    val input = submitResult.input
                    postLinks.sendPostResult(submitResult.postId, input.themeId, input.choiceId, input.intensity, input.comment.length > 0, input.imagePath.length > 0)
                } else {
                    val isError = submitResult is SubmitError
                    val messageType = MessageType.SUBMIT
                    if (isError) {
                        // The error's own message is shown in the snackbar.
                        MessageSnackbar.show(activity, messageType, (submitResult as SubmitError).message, 4)
                    } else if (submitResult == SubmitAbusiveUser.INSTANCE) {
                        val fragmentManager = activity.supportFragmentManager
                        // The dialog is shown only when state is not yet saved and no fragment
                        // with the tag exists. This avoids an IllegalStateException after state
                        // saving, and avoids a second copy when results repeat.
                        if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("AbuseUserDialog") == null) {
                            AbuseUserDialog().show(fragmentManager, "AbuseUserDialog")
                        }
                    } else if (submitResult == SubmitFailure.INSTANCE) {
                        // A generic failure shows a fixed string resource rather than a message
                        // carried by the result.
                        val message = activity.getString(2131887269)
                        MessageSnackbar.show(activity, messageType, message, 4)
                    } else if (submitResult == SubmitIntervalLimit.INSTANCE) {
                        val text = activity.resources.getText(2131887209)
                        // Toast duration 1 is Toast.LENGTH_LONG; the interval limit is also
                        // logged.
                        Toast.makeText(activity, text, 1).show()
                        logger.limitLinks.sendLimit(LimitType.INTERVAL)
                    } else if (submitResult == SubmitUserIdError.INSTANCE) {
                        val fragmentManager = activity.supportFragmentManager
                        if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("UserIdErrorDialog") == null) {
                            UserIdErrorDialog().show(fragmentManager, "UserIdErrorDialog")
                        }
                    } else {
                        // Any result type not handled above throws NoWhenBranchMatchedException.
                        if (submitResult != SubmitRateLimit.INSTANCE) {
                            throw NoWhenBranchMatchedException()
                        }
                        // The rate limit mirrors the interval case with its own string and limit
                        // type.
                        val text = activity.resources.getText(2131887210)
                        Toast.makeText(activity, text, 1).show()
                        logger.limitLinks.sendLimit(LimitType.RATE_LIMIT)
                    }
                }
                return Unit.INSTANCE
            }
            9 -> {
                ResultKt.throwOnFailure(result)
                // Selected-theme branch: rebinds every tab against the new id, renders the theme
                // and logs its items. Indexing themes by tab position assumes both lists were
                // built together by the theme list branch.
                val theme = argument as Theme
                val themeTabs = radarSheetObserver.themeTabs
                if (themeTabs != null) {
                    themeTabs.selectedThemeId = theme.id
                    (themeTabs.tabBindings as ArrayList<*>).forEachIndexed { index, item ->
                        val tabBinding = item as ThemeTabBinding
                        val tabTheme = (themeTabs.themes as List<*>)[index] as Theme
                        ThemeTabsController.bindTab(tabBinding, tabTheme, tabTheme.id == themeTabs.selectedThemeId as String?)
                    }
                    val scrollView: View = themeTabs.scrollView as ThemeScrollView
                    // Same deferred-scroll rule as when the tabs are rebuilt.
                    if (scrollView.isLaidOut && !scrollView.isLayoutRequested) {
                        themeTabs.scrollToSelected()
                    } else {
                        scrollView.addOnLayoutChangeListener(TabLayoutChangeListener(themeTabs, 0))
                    }
                }
                // Rendering happens whether or not the theme tabs exist.
                radarSheetObserver.themeRenderer.render(theme)
                val themeLogger = radarSheetObserver.loggers().themeLogger
                val itemCount = theme.items.size
                val themeId = theme.id
                val logger = themeLogger.logger
                val viewLogger = logger.viewLogger
                val params = logger.pageParams.params
                // Item links are numbered from 1 and all carry the theme id. Example: 3 items give
                // links 1, 2 and 3, while 0 items send an empty list.
                val links = (1..itemCount).map { RadarLogger.themeItemLink.create(it, Pair("theme_id", themeId)) }
                viewLogger.sendViews(params, links)
                return Unit.INSTANCE
            }
            10 -> {
                ResultKt.throwOnFailure(result)
                // Style branch: stores the new style map and re-renders the current theme so the
                // styles take effect; without a current theme only the map is stored.
                val styles = argument as Map<*, *>
                val themeRenderer = radarSheetObserver.themeRenderer
                themeRenderer.styles = styles
                val currentTheme = themeRenderer.currentTheme
                if (currentTheme != null) {
                    themeRenderer.render(currentTheme)
                }
                return Unit.INSTANCE
            }
            11 -> {
                ResultKt.throwOnFailure(result)
                // Theme availability branch. An empty list sets the scroll and switch list to 4
                // (View.INVISIBLE), which keeps their space, and shows the empty message, image,
                // no-data icon and a fixed status string. A non-empty list shows the lists and
                // logs one tab link per theme, numbered from 1.
                val themes = argument as List<*>
                val binding = radarSheetObserver.binding
                if (binding != null) {
                    val emptyImage = binding.emptyImage
                    val emptyMessage = binding.emptyMessage
                    val themeSwitchList: View = binding.themeSwitchList as ThemeSwitchRecyclerView
                    val isEmpty = themes.isEmpty()
                    val themeScroll: View = binding.themeScroll as ThemeScrollView
                    if (isEmpty) {
                        themeScroll.visibility = 4
                        themeSwitchList.visibility = 4
                        emptyMessage.visibility = 0
                        emptyImage.visibility = 0
                        binding.noDataIcon.visibility = 0
                        binding.statusText.text = radarSheetObserver.resources.getString(2131887297)
                    } else {
                        themeScroll.visibility = 0
                        themeSwitchList.visibility = 0
                        // The no-data icon and status text are left alone here; the report branch
                        // sets them.
                        emptyMessage.visibility = 8
                        emptyImage.visibility = 8
                        val themeLogger = radarSheetObserver.loggers().themeLogger
                        val themeIds = themes.map { (it as Theme).id }
                        val logger = themeLogger.logger
                        val viewLogger = logger.viewLogger
                        val params = logger.pageParams.params
                        val links = themeIds.mapIndexed { index, themeId ->
                            RadarLogger.themeTabLink.create(index + 1, Pair("id", themeId))
                        }
                        viewLogger.sendViews(params, links)
                    }
                }
                val markerPager = radarSheetObserver.markerPager
                if (markerPager != null) {
                    val adapter = markerPager.adapter
                    // Style and icon maps are keyed by item id; associateBy keeps the last item
                    // for a duplicated id. Both adapters refresh even when the list is empty.
                    val items = ThemeListUtils.collectItems(themes) as ArrayList<ThemeItem>
                    adapter.themeStyles = items.associateBy({ it.id }, { it.style() })
                    adapter.themeIcons = items.associateBy({ it.id }, { adapter.iconFactory.iconFor(it) })
                    adapter.refresh(AdapterUpdateCallback(27))
                }
                val timelineAdapter = radarSheetObserver.timelineAdapter
                val items = ThemeListUtils.collectItems(themes) as ArrayList<ThemeItem>
                timelineAdapter.themeStyles = items.associateBy({ it.id }, { it.style() })
                timelineAdapter.themeIcons = items.associateBy({ it.id }, { timelineAdapter.iconFactory.iconFor(it) })
                timelineAdapter.refresh(AdapterUpdateCallback(28))
                return Unit.INSTANCE
            }
            else -> {
                ResultKt.throwOnFailure(result)
                // Report status branch. An empty list shows the no-data icon and a fixed string.
                // Otherwise the text gives the age of updatedAt relative to fetchedAt, together
                // with its "H:mm" time.
                val reports = argument as ReportList
                val resources: Resources = radarSheetObserver.resources
                val binding = radarSheetObserver.binding
                if (binding != null) {
                    val statusText = binding.statusText
                    val isEmpty = reports.isEmpty()
                    val updatedAt = reports.updatedAt
                    val noDataIcon = binding.noDataIcon
                    if (isEmpty) {
                        noDataIcon.visibility = 0
                        statusText.text = resources.getString(2131887297)
                    } else {
                        noDataIcon.visibility = 8
                        val elapsed = DateTimeUtils.durationBetween(updatedAt, reports.fetchedAt)
                        val time = DateTimeUtils.format(updatedAt, "H:mm")
                        // More than one day uses whole days. From one hour up to exactly one day
                        // uses whole hours, because the first test is strict. Anything shorter,
                        // including a negative difference, uses whole minutes. Example: 90 minutes
                        // picks the hours string with 1, and exactly 24 hours picks it with 24.
                        statusText.text = if (elapsed > 1.toDuration(DurationUnit.DAYS)) {
                            resources.getString(2131887279, elapsed.inWholeDays, time)
                        } else if (elapsed >= 1.toDuration(DurationUnit.HOURS)) {
                            resources.getString(2131887280, elapsed.inWholeHours, time)
                        } else {
                            resources.getString(2131887281, elapsed.inWholeMinutes, time)
                        }
                    }
                }
                return Unit.INSTANCE
            }
        }
    }
}
