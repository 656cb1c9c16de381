/*
 * Shows a weather-report screen that combines a map, a paged timeline of reports, a count sheet, a
 * post button and footer links, and wires each to a view model shared with the activity.
 * onViewCreated builds the binding first, then the map manager and its report cards, then
 * subscribes every view to view-model flows and LiveData scoped to the view lifecycle. Dialog
 * choices come back as fragment results and navigation results, which lead to further dialogs,
 * refetches or navigation to the post screen. Where the post button is extended is tracked through
 * setSheetExpanded, which app bar scrolling, layout, saved state and restore all call.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import account.AccountRepository
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.color.MaterialColors
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.attribution.getAttribution
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.feature.radar.impl.dialog.TelemetryLicenseDialog
import jp.co.weltalin.android.weather.feature.radar.impl.dialog.TelemetryOptOutDialog.Companion.setResultListener
import jp.co.weltalin.android.weather.log.logger.EventLogger
import jp.co.weltalin.android.weather.log.logger.LoggerViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentKizashiTimelineBinding
import jp.co.weltalin.android.weather.ui.extension.isNotCurrentDestination
import jp.co.weltalin.android.weather.ui.extension.observeResultWithoutOverlap
import jp.co.weltalin.android.weather.ui.kizashi.adapter.CountSheetAdapter
import jp.co.weltalin.android.weather.ui.kizashi.dialog.ActionSelectDialog
import jp.co.weltalin.android.weather.ui.kizashi.dialog.BlockPostConfirmDialog
import jp.co.weltalin.android.weather.ui.kizashi.dialog.BlockUserConfirmDialog
import jp.co.weltalin.android.weather.ui.kizashi.dialog.DeleteDialog
import jp.co.weltalin.android.weather.ui.kizashi.dialog.ShareKizashiMapDialog
import jp.co.weltalin.android.weather.ui.kizashi.dialog.ViolationReportDialog
import jp.co.weltalin.android.weather.ui.kizashi.map.KizashiMapManager
import jp.co.weltalin.android.weather.ui.kizashi.map.MapCardManager
import jp.co.weltalin.android.weather.ui.kizashi.map.ShareImageCreator
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineAdapter
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineLoadStateAdapter
import jp.co.weltalin.android.weather.util.extension.autoCleared
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.ErrorLogger
import model.BlockPostReport
import model.ObservationPoint
import repository.CurrentAreaCacheRepository
import unnamed.AppContextHolder
import unnamed.BaseFragment
import viewutil.collectEvent
import viewutil.collectWithLifecycle
import weugc.ReportResult

/**
 * Its views, adapters and map manager are rebuilt on each onViewCreated and are held through
 * autoCleared delegates, so they may only be read while the view exists.
 */
class KizashiTimelineFragment : BaseFragment(R.layout.fragment_kizashi_timeline) {

    /**
     * Set first in onViewCreated because every later step and callback reads views through it;
     * outside code may read it but not replace it.
     */
    var binding: FragmentKizashiTimelineBinding by autoCleared { }
        private set
    private var countSheetAdapter: CountSheetAdapter by autoCleared { }
    /**
     * Obtained through activityViewModels, so this instance is shared with every fragment of the
     * same activity that asks for it, and survives this fragment's view being recreated.
     */
    val viewModel: KizashiViewModel by activityViewModels()
    val logger: LoggerViewModel by activityViewModels()

    /**
     * Created in onViewCreated before any collector that calls updateAnnotations, which all go
     * through this property.
     */
    var mapManager: KizashiMapManager by autoCleared { }
        private set

    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var currentAreaCacheRepository: CurrentAreaCacheRepository

    /**
     * Returns at once when the button already has the wanted state, so app bar offset callbacks
     * firing on every scroll step do not redo the extend or shrink animation or the layout change.
     */
    fun setSheetExpanded(expand: Boolean) {
        if (expand == binding.postButton.isExtended) return

        if (expand) {
            binding.postButton.extend()
        } else {
            binding.postButton.shrink()
        }

        val sheet = binding.postButton
        // Replacing layoutParams rather than only editing them is what makes the CoordinatorLayout
        // lay the button out again with its new gravity.
        sheet.layoutParams = (sheet.layoutParams as CoordinatorLayout.LayoutParams).also {
            // Extended the button sits at bottom center, shrunk at bottom end.
            it.gravity = (Gravity.BOTTOM or if (expand) Gravity.CENTER_HORIZONTAL else Gravity.END)
        }
    }

    /**
     * Shows nothing for a successful result; a failed one shows its own message when not empty,
     * else the given string resource. requireContext runs before the success check, so a call
     * while detached throws even for a success.
     */
    fun showResultToast(result: ReportResult, @StringRes defaultMessage: Int) {
        val context = requireContext()
        if (result.success) return

        val message = result.message
        if (message.isNotEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, context.resources.getText(defaultMessage), Toast.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()

        val vm = viewModel
        val area = vm.currentAreaCode
        if (vm.isInitialized || area != vm.lastFetchedAreaCode) {
            vm.fetch(area)
        }
    }

    /**
     * The fragment can save state after its view is gone, where reading viewLifecycleOwner or
     * binding would throw; view is checked first so viewLifecycleOwner is only read while a view
     * exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (view == null || !viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return

        // Read back at the end of onViewCreated to restore the post button's extended state.
        outState.putBoolean(KEY_EXTENDED, binding.postButton.isExtended)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentKizashiTimelineBinding.bind(view)
        countSheetAdapter = CountSheetAdapter(binding.countSheet)

        // The count summary is requested once per view creation, independent of the area fetch in
        // onResume.
        viewModel.fetchSummary()

        // Map
        mapManager = KizashiMapManager(
            this,
            binding.mapView,
            viewModel.currentDivisionCode,
            currentAreaCacheRepository
        )
        // Starts the map in timeline mode; applyMapFullscreen switches between this and
        // initializeForMap and uses timelineMode to tell which is active.
        mapManager.initializeForTimeline()
        // The cards of the reports under the map; their buttons work as the timeline's do.
        mapManager.reportPager = MapCardManager(this, binding.mapSheet).apply {
            // Each card button opens the same dialog, with the same argument keys, that the other
            // report screens use, so their fragment results arrive at the listeners registered
            // below.
            cardAdapter.onClickDelete = { report ->
                DeleteDialog().apply { arguments = bundleOf("KEY_REPORT_ID" to report.id) }.show(childFragmentManager, "DeleteDialog")
            }
            cardAdapter.onClickMenu = { report ->
                ActionSelectDialog().apply { arguments = bundleOf("KEY_REPORT" to BlockPostReport(report.id, report.userId)) }
                    .show(childFragmentManager, "ActionSelectDialog")
            }
            // The card holds its own fields, so an ObservationPoint is rebuilt from them for
            // toggleLike; the whole adapter is redrawn as the changed card is not tracked.
            cardAdapter.onClickHelpful = { _, report ->
                viewModel.toggleLike(ObservationPoint(report.id, report.userId, report.choiceId, report.comment, report.postedAt, report.flag))
                cardAdapter.notifyDataSetChanged()
            }
        }

        // distinctUntilChanged keeps an unchanged id from redrawing the cards and annotations
        // again.
        viewModel.userId.distinctUntilChanged().collectWithLifecycle(viewLifecycleOwner) { userId ->
            val manager = mapManager
            if (manager.myReportId != userId) {
                manager.myReportId = userId
                manager.reportPager?.let { carousel ->
                    carousel.cardAdapter.userId = userId
                    carousel.cardAdapter.notifyDataSetChanged()
                }
                manager.updateAnnotations()
            }
        }

        viewModel.currentArea.observe(viewLifecycleOwner) {
            mapManager.updateAnnotations()
        }
        // kizashiData must be set before updateAnnotations, which draws from it.
        viewModel.mapState.observe(viewLifecycleOwner) {
            mapManager.kizashiData = it
            mapManager.updateAnnotations()
        }

        val context = requireContext()
        // The telemetry dialog sends its answer under REQUEST_TELEMETRY, the key passed to
        // TelemetryLicenseDialog.show below.
        setResultListener(REQUEST_TELEMETRY) {
            viewModel.onTelemetryOptOut(context, it)
        }
        binding.infoButton.setOnClickListener {
            viewModel.onClickInfo()
        }
        binding.mapOverlay.setOnClickListener {
            viewModel.onClickMap()
        }
        binding.mapFullscreen.setOnClickListener {
            viewModel.onClickMapFullscreen()
        }
        viewModel.showLicense.collectWithLifecycle(viewLifecycleOwner) { isLicenseAgreed ->
            if (!isLicenseAgreed) {
                val isFullscreen = binding.mapView.getAttribution().mapAttributionDelegate.telemetry().getUserTelemetryRequestState()
                TelemetryLicenseDialog.show(
                    childFragmentManager,
                    REQUEST_TELEMETRY,
                    isFullscreen,
                    false,
                )
            }
        }
        viewModel.mapFullscreen.collectWithLifecycle(viewLifecycleOwner) { applyMapFullscreen(it) }
        binding.mapSheet.shareButton.setOnClickListener { shareMap() }
        // The current-location button: shown once location may be used; it moves the map there.
        mapManager.onCenterChanged = { viewModel.mapCenter.value = it }
        // Permission is read once per view creation; mapLocationState then decides the location
        // button from this and the map center.
        viewModel.locationPermitted.value = Locations.hasPermission(context)
        // The button is hidden only in NO_PERMISSION; the on icon shows only while the map center
        // matches the location, any other state shows the off icon.
        viewModel.mapLocationState.collectWithLifecycle(viewLifecycleOwner) { state ->
            binding.mapLocation.isVisible = state != KizashiViewModel.MapLocationState.NO_PERMISSION
            binding.mapLocation.setImageResource(
                if (state == KizashiViewModel.MapLocationState.MATCH_CENTER) R.drawable.ic_kizashi_location_on else R.drawable.ic_kizashi_location_off
            )
        }
        binding.mapLocation.setOnClickListener {
            // With no known location yet, a tap does nothing.
            viewModel.location.value?.let { mapManager.mapboxMap.flyTo(CameraOptions.Builder().center(it).build()) }
        }

        // Header
        binding.caution.visibility = View.VISIBLE
        // The caution is set visible on each view creation, so closing it lasts only until the
        // view is rebuilt.
        binding.cautionClose.setOnClickListener {
            binding.caution.visibility = View.GONE
        }
        binding.areaName.text = viewModel.currentDivisionCode.name

        binding.accountIcon.setOnClickListener {
            findNavController().navigate(R.id.action_KizashiTimeline_to_MyPage)
        }

        // Timeline
        val activity = requireActivity()
        val timelineAdapter = TimelineAdapter(activity)
        // The user's own report offers its deletion; another user's offers blocking and reporting.
        timelineAdapter.onClickMenu = { item ->
            DeleteDialog().apply { arguments = bundleOf("KEY_REPORT_ID" to item.id) }.show(childFragmentManager, "DeleteDialog")
        }
        timelineAdapter.onClickDelete = { item ->
            ActionSelectDialog().apply { arguments = bundleOf("KEY_REPORT" to BlockPostReport(item.id, item.userId)) }
                .show(childFragmentManager, "ActionSelectDialog")
        }
        timelineAdapter.onClickHelpful = { _, item ->
            viewModel.toggleLike(item)
            timelineAdapter.notifyDataSetChanged()
        }
        // One listener covers three request keys; the key picks the confirm or report dialog,
        // which is shown with that key as its tag. A result without a KEY_REPORT parcelable is
        // ignored.
        listOf("REQUEST_BLOCK_USER", "REQUEST_BLOCK_POST", "REQUEST_REPORT").forEach { request ->
            childFragmentManager.setFragmentResultListener(request, viewLifecycleOwner) { key, bundle ->
                val report = BundleCompat.getParcelable(bundle, "KEY_REPORT", BlockPostReport::class.java) ?: return@setFragmentResultListener
                when (key) {
                    "REQUEST_BLOCK_USER" -> BlockUserConfirmDialog().apply { arguments = bundleOf("KEY_REPORT" to report) }
                    "REQUEST_BLOCK_POST" -> BlockPostConfirmDialog().apply { arguments = bundleOf("KEY_REPORT" to report) }
                    else -> ViolationReportDialog().apply { arguments = bundleOf(ViolationReportDialog.KEY_REPORT_ID to report.reportId) }
                }.show(childFragmentManager, key)
            }
        }

        // The adapter needs the current user id to tell the user's own reports from others', so a
        // change redraws every row.
        viewModel.userId.distinctUntilChanged().collectWithLifecycle(viewLifecycleOwner) {
            timelineAdapter.userId = it
            timelineAdapter.notifyDataSetChanged()
        }

        // The load state footer shows paging progress and errors below the last report.
        binding.timeline.adapter = timelineAdapter.withLoadStateFooter(TimelineLoadStateAdapter(activity))
        // submitData suspends while a page stream is active; collectWithLifecycle ties it to the
        // view lifecycle.
        viewModel.timeline.collectWithLifecycle(viewLifecycleOwner) { timelineAdapter.submitData(it) }

        // After a restore the list may come back already scrolled; in that case the app bar is
        // collapsed and the button shrunk at once, with no animation, to match the scroll
        // position.
        binding.timeline.doOnLayout {
            if (binding.timeline.computeVerticalScrollOffset() != 0) {
                binding.appBar.setExpanded(false, false)
                setSheetExpanded(false)
            }
        }

        viewModel.refreshTimelineEvent.observe(viewLifecycleOwner) {
            timelineAdapter.refresh()
        }

        binding.swipeRefreshLayout.setColorSchemeColors(
            MaterialColors.getColor(binding.root, CommonR.attr.colorTextLink)
        )
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            MaterialColors.getColor(binding.root, CommonR.attr.colorBackgroundContentSub)
        )
        // A pull refetches the area through the view model instead of refreshing the adapter; the
        // spinner is then driven by the adapter's load state below.
        binding.swipeRefreshLayout.setOnRefreshListener {
            val area = viewModel.currentAreaCode
            viewModel.fetch(area)
        }

        timelineAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) {
            // The spinner shows only while a refresh load runs; append and prepend loads do not
            // show it.
            binding.swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading
        }

        // Post button
        childFragmentManager.setFragmentResultListener(
            "KizashiTimelineFragment:REQUEST_USE_LOCATION_FROM_POST",
            viewLifecycleOwner
        ) { _, _ ->
            navigateToPost(this)
        }

        // Not passed through distinctUntilChanged, so each emission reruns this block, which also
        // reads isLogin at that moment.
        viewModel.userId.collectWithLifecycle(viewLifecycleOwner) { userId ->
            // A logged-in user without a user id gets the token error instead of the post button
            val showTokenError = userId.isNullOrEmpty() && accountRepository.isLogin()
            binding.postButton.visibility = if (!showTokenError) View.VISIBLE else View.GONE
            // The transition starts only when the token error's visibility really changes, so
            // repeated emissions do not animate.
            if ((binding.tokenError.visibility == View.VISIBLE) != showTokenError) {
                TransitionManager.beginDelayedTransition(binding.root, null)
                binding.tokenError.visibility = if (showTokenError) View.VISIBLE else View.GONE
            }
        }

        accountRepository.loggedIn.collectWithLifecycle(viewLifecycleOwner) { isLoggedIn ->
            binding.postButton.setText(
                if (isLoggedIn) {
                    R.string.kizashi_timeline_fab_post
                } else {
                    R.string.kizashi_timeline_fab_login
                }
            )
            binding.postButton.setIconResource(
                if (isLoggedIn) {
                    CommonR.drawable.wr_ic_kizashi_post
                } else {
                    CommonR.drawable.wr_ic_kizashi_post_off
                }
            )
            // Each login emission replaces the click listener: logged in goes to the post screen,
            // logged out starts login from the activity.
            if (isLoggedIn) {
                binding.postButton.setOnClickListener {
                    navigateToPost(this@KizashiTimelineFragment)
                }
            } else {
                binding.postButton.setOnClickListener {
                    accountRepository.login(requireActivity())
                }
            }
            // The logged event is chosen from isLogin at send time, not from the emitted
            // isLoggedIn value.
            logger.sender.send(
                logger.params(),
                if (logger.accountRepository.isLogin()) {
                    LoggerViewModel.VIEW_POST_BUTTON
                } else {
                    LoggerViewModel.VIEW_LOGIN_BUTTON
                }
            )
        }

        // verticalOffset is 0 only when the app bar is fully expanded, so the button is extended
        // there and shrunk at every other offset.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            setSheetExpanded(verticalOffset == 0)
        })

        // Runs after the offset listener is added; the restored value is applied once here, while
        // a later app bar callback or doOnLayout may change it again.
        savedInstanceState?.let {
            setSheetExpanded(it.getBoolean(KEY_EXTENDED))
        }

        // Footer
        val footerContext = requireContext()
        binding.footerLinkAbout.setOnClickListener {
            viewModel.onClickAbout(footerContext)
        }

        // Answered from the footer's location request: refetches the current area.
        childFragmentManager.setFragmentResultListener(
            "KizashiTimelineFragment:REQUEST_USE_LOCATION_FROM_FOOTER",
            viewLifecycleOwner
        ) { _, _ ->
            val area = viewModel.currentAreaCode
            viewModel.fetch(area)
        }

        binding.footerLinkConsent.setOnClickListener {
            viewModel.onClickConsent()
        }

        binding.footerLinkIkendama.setOnClickListener {
            viewModel.onClickIkendama(footerContext)
        }

        binding.footerLinkTerm.setOnClickListener {
            viewModel.onClickTerm(footerContext)
        }

        // Events
        viewModel.violationReportState.collectEvent(viewLifecycleOwner) { result ->
            if (result.success) {
                Toast.makeText(requireContext(), R.string.kizashi_popup_violation, Toast.LENGTH_LONG).show()
            } else {
                showResultToast(result, R.string.kizashi_violation_result_fail)
            }
        }

        // Only failures show a toast, since showResultToast returns on success.
        viewModel.deleteReportState.collectEvent(viewLifecycleOwner) { result ->
            showResultToast(result, R.string.kizashi_delete_result_fail)
        }

        val controller = findNavController()
        // A result from the post screen means a report may have been added, so the current area is
        // fetched again.
        controller.observeResultWithoutOverlap<Boolean>(viewLifecycleOwner, "KizashiPostFragment") {
            val area = viewModel.currentAreaCode
            viewModel.fetch(area)
        }
        // The map screen asks this fragment to open the post screen, which goes through the same
        // destination check as the button.
        controller.observeResultWithoutOverlap<Boolean>(viewLifecycleOwner, "KizashiMapFragment:NAVIGATE_TO_POST") {
            navigateToPost(this)
        }

        viewModel.countSummary.observe(viewLifecycleOwner) {
            countSheetAdapter.update(it)
        }
        viewModel.countSheetState.observe(viewLifecycleOwner) {
            countSheetAdapter.updateState(it)
        }

        // Logging
        logger.setUserAttribute("sign-timeline", AppContextHolder.mtestId)
        // Caution view event is logged only for members who are not paid; every other view event
        // is always logged.
        val events = buildList {
            add(LoggerViewModel.VIEW_HEADER)
            if (!logger.memberService.value.isPaidMember()) {
                add(LoggerViewModel.VIEW_CAUTION)
            }
            add(LoggerViewModel.VIEW_MAP)
            add(LoggerViewModel.VIEW_TIMELINE)
            add(LoggerViewModel.VIEW_FOOTER_ABOUT)
            add(LoggerViewModel.VIEW_FOOTER_CONSENT)
            add(LoggerViewModel.VIEW_FOOTER_IKENDAMA)
            add(LoggerViewModel.VIEW_FOOTER_TERM)
        }.toTypedArray()
        logger.sender.send(logger.params(), *events)
        logger.screenLogger.register(viewLifecycleOwner, "sign-timeline")
    }

    /**
     * Full screen, the map fills the screen above the count sheet and footer, with its cards, the
     * markers' taps and the share button; otherwise it is the timeline's map over the list.
     */
    private fun applyMapFullscreen(fullscreen: Boolean) {
        // timelineMode true means not fullscreen, so this returns when the map is already in the
        // requested mode.
        if (fullscreen == !mapManager.timelineMode) return
        binding.mapOverlay.isVisible = !fullscreen
        binding.swipeRefreshLayout.isVisible = !fullscreen
        binding.mapSheet.shareButton.isVisible = fullscreen
        binding.mapFullscreen.setText(if (fullscreen) R.string.kizashi_map_fullscreen_close else R.string.kizashi_map_fullscreen)
        // The app bar is expanded without animation so the map's top, used in the height below, is
        // where it rests.
        binding.appBar.setExpanded(true, false)
        binding.mapLayout.updateLayoutParams {
            height = if (fullscreen) {
                // Fills what is left of the container below the map's top after the count sheet
                // and footer, e.g. container 2000, top 300, sheet 400, footer 200 gives 1100 px;
                // it relies on these views being laid out.
                binding.container.height - binding.mapLayout.top - binding.countSheet.height - binding.footer.height
            } else {
                resources.getDimensionPixelSize(R.dimen.kizashi_map_height)
            }
        }
        if (fullscreen) {
            // Passing the current zoom keeps the zoom level when switching to full-map behavior.
            mapManager.initializeForMap(null, mapManager.mapboxMap.cameraState.zoom, EventLogger.PoiLogger())
        } else {
            // The card sheet is hidden before returning to timeline mode so no cards stay open
            // over the smaller map.
            mapManager.reportPager?.bottomSheetHelper?.hide(0)
            mapManager.initializeForTimeline()
        }
    }

    /** Shares the map's picture with the time range of its reports, through the share dialog. */
    private fun shareMap() {
        // Without mapping data nothing is shared; a missing theme id gives an empty tag.
        val mapping = viewModel.mappingData ?: return
        val tag = viewModel.mapState.value?.themeId.orEmpty()
        // Runs in the view's lifecycle scope, so creating the image is cancelled if the view is
        // destroyed; a failure is only logged and no dialog appears.
        viewLifecycleOwner.lifecycleScope.launch {
            ShareImageCreator(binding.mapSheet, mapManager).createShareImageUri(mapping, tag)
                .onSuccess { uri ->
                    ShareKizashiMapDialog().apply { arguments = bundleOf("KEY_IMAGE_URI" to uri, "KEY_SELECTED_TAG" to tag) }
                        .show(childFragmentManager, "ShareKizashiMapDialog")
                }
                .onFailure(ErrorLogger::log)
        }
    }

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the post button's extended state.
         */
        private const val KEY_EXTENDED = "KEY_EXTENDED"
        /**
         * Request key shared by TelemetryLicenseDialog.show and the result listener in
         * onViewCreated.
         */
        private const val REQUEST_TELEMETRY = "KizashiTimelineFragment:REQUEST_TELEMETRY"

        @JvmStatic
        fun navigateToPost(fragment: KizashiTimelineFragment) {
            val weather = WeugcChoiceId.OTHER
            val currentAreaCode = fragment.viewModel.currentAreaCode
            val comment = if (currentAreaCode.isNotEmpty()) "$currentAreaCode " else ""
            val weatherId = weather.id

            val controller = fragment.findNavController()
            // navigate is called only when isNotCurrentDestination returns false for this
            // fragment's id, so calls made after the controller has already left this screen do
            // nothing.
            if (!controller.isNotCurrentDestination(R.id.KizashiTimelineFragment)) {
                controller.navigate(
                    R.id.action_KizashiTimeline_to_Post,
                    Bundle().apply {
                        putString("choiceId", weatherId)
                        putString("comment", comment)
                    },
                    null
                )
            }
        }
    }
}
