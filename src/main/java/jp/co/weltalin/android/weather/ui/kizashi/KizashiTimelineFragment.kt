package jp.co.weltalin.android.weather.ui.kizashi

import account.AccountRepository
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.U_2
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.paging.LoadState
import repository.CurrentAreaCacheRepository
import com.google.android.material.appbar.AppBarLayout
import com.google.protobuf.w0_2
import fragmentutil.requireNavController
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.domain.service.DomainService
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.feature.experiment.ExperimentIdSubscriber
import jp.co.weltalin.android.weather.feature.radar.impl.dialog.TelemetryLicenseDialog
import jp.co.weltalin.android.weather.feature.radar.impl.dialog.TelemetryOptOutDialog
import jp.co.weltalin.android.weather.log.logger.LoggerViewModel
import jp.co.weltalin.android.weather.repository.Repositories
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentKizashiTimelineBinding
import jp.co.weltalin.android.weather.ui.kizashi.adapter.CountSheetAdapter
import jp.co.weltalin.android.weather.ui.kizashi.map.KizashiMapManager
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineAdapter
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineLoadStateAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import lifecycleutil.observeLifecycle
import navutil.isNotCurrentDestination
import navutil.observeResult
import popup.PopupMessage
import report.ReportResult
import tracking.ScreenTracker
import transition.TransitionHelper
import viewutil.autoCleared
import viewutil.collectEvent
import viewutil.collectWithLifecycle
import viewutil.collectWithViewLifecycle
import viewutil.combineWith

class KizashiTimelineFragment : RadarArguments(R.layout.fragment_kizashi_timeline) {

    var binding: FragmentKizashiTimelineBinding by autoCleared { }
        private set
    private var countSheetAdapter: CountSheetAdapter by autoCleared { }
    val viewModel: KizashiViewModel by activityViewModels()
    val logger: LoggerViewModel by activityViewModels()

    val domainService = DomainService(Repositories.instance)

    var mapManager: KizashiMapManager by autoCleared { }
        private set

    val lifecycleObserver = observeLifecycle(this) { }

    lateinit var accountRepository: AccountRepository
    lateinit var currentAreaCacheRepository: CurrentAreaCacheRepository

    fun setSheetExpanded(expand: Boolean) {
        // Returns when the button is already in the requested state, so layout params are not
        // reassigned and no extra relayout happens.
        if (expand == binding.postButton.isExtended) return

        if (expand) {
            binding.postButton.extend()
        } else {
            binding.postButton.shrink()
        }

        val sheet = binding.postButton
        // Reassigning layoutParams applies the new gravity. The button sits bottom-centre when
        // extended and bottom-end when shrunk.
        sheet.layoutParams = (sheet.layoutParams as CoordinatorLayout.LayoutParams).also {
            it.gravity = (Gravity.BOTTOM or if (expand) Gravity.CENTER_HORIZONTAL else Gravity.END)
        }
    }

    fun showResultToast(result: ReportResult, @StringRes defaultMessage: Int) {
        val context = requireContext()
        if (result.success) return

        val message = result.message
        // An empty server message falls back to the given string resource. Successful results
        // return early and show nothing.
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
        // Fetches when the view model reports it is initialized, or when the area has changed
        // since the last fetch. The area's last posted time is passed with it.
        if (vm.isInitialized || area != vm.lastFetchedAreaCode) {
            vm.fetch(area, vm.getCountUseCase.getLastPostedAt(area))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // onSaveInstanceState can run when there is no view, so binding is only read while a view
        // exists and its lifecycle is at least CREATED.
        if (view == null || !viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return

        outState.putBoolean(KEY_EXTENDED, binding.postButton.isExtended)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentKizashiTimelineBinding.bind(view)
        // The count sheet adapter wraps a view from the binding, so it must be created after
        // binding is set.
        countSheetAdapter = CountSheetAdapter(binding.countSheet)

        viewModel.fetchSummary()
        viewModel.selectedTags.observeForever(viewModel.selectedTagsObserver)

        // Map
        mapManager = KizashiMapManager(
            this,
            binding.mapView,
            viewModel.currentDivisionCode,
            currentAreaCacheRepository
        )
        mapManager.initializeForTimeline()

        viewModel.userId.distinctUntilChanged().collectWithLifecycle(viewLifecycleOwner) { userId ->
            val manager = mapManager
            // Reacts only when the user id differs from the one the map manager holds. The
            // carousel adapter, when present, and the annotations are then refreshed to match.
            if (manager.currentSelectedTag != userId) {
                manager.currentSelectedTag = userId
                manager.carousel?.let { carousel ->
                    carousel.adapter.userId = userId
                    carousel.adapter.notifyDataSetChanged()
                }
                manager.updateAnnotations()
            }
        }

        viewModel.currentArea.observe(viewLifecycleOwner) {
            mapManager.updateAnnotations()
        }
        viewModel.mapState.observe(viewLifecycleOwner) {
            mapManager.updateAnnotations()
        }

        val context = requireContext()
        TelemetryOptOutDialog.setResultListener(this, REQUEST_TELEMETRY) {
            viewModel.onTelemetryOptOut(context)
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
        viewModel.showLicense.collectWithViewLifecycle(this) { isLicenseAgreed ->
            if (!isLicenseAgreed) {
                val isFullscreen = U_2.C(binding.mapView)
                TelemetryLicenseDialog.show(
                    childFragmentManager,
                    REQUEST_TELEMETRY,
                    isFullscreen,
                    false,
                )
            }
        }

        // Header
        binding.caution.visibility = if (!domainService.isPaidMember()) View.VISIBLE else View.GONE
        binding.cautionClose.setOnClickListener {
            binding.caution.visibility = View.GONE
        }
        binding.areaName.text = viewModel.currentDivisionCode.name

        viewModel.currentArea.combineWith(viewModel.headerState, ::Pair).observe(viewLifecycleOwner) { (area, header) ->
            viewModel.updateHeader(area, header)
        }

        viewModel.currentArea.observe(viewLifecycleOwner) {
            binding.areaName.text = viewModel.currentDivisionCode.name
        }

        binding.accountIcon.setOnClickListener {
            viewModel.onClickAccount()
        }
        binding.tagSelected.setOnClickListener {
            viewModel.onClickTagSelected()
        }
        viewModel.selectedTags.observe(viewLifecycleOwner) {
            binding.tagSelected.text = it.toString()
        }

        // Timeline
        val activity = requireActivity()
        val timelineAdapter = TimelineAdapter(activity)
        timelineAdapter.onClickReport = { item -> viewModel.reportViolation(item) }
        timelineAdapter.onClickDelete = { item -> viewModel.requestDeleteCurrentUsersReport(item) }
        timelineAdapter.onClickLike = { item ->
            viewModel.toggleLike(item)
            timelineAdapter.notifyDataSetChanged()
        }
        timelineAdapter.onClickItem = { item -> viewModel.onClickItem(item) }

        viewModel.userId.distinctUntilChanged().collectWithLifecycle(viewLifecycleOwner) {
            // Items are redrawn on a user id change, because what each item shows can depend on
            // whether it belongs to the current user.
            timelineAdapter.userId = it
            timelineAdapter.notifyDataSetChanged()
        }

        binding.timeline.adapter = timelineAdapter.withLoadStateFooter(TimelineLoadStateAdapter(activity))

        // After the first layout, a list restored with a scroll offset other than zero collapses
        // the app bar without animation and shrinks the post button, so the header matches the
        // list position.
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
            w0_2.q(activity, CommonR.attr.colorTextLink)
        )
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            w0_2.q(activity, CommonR.attr.colorBackgroundContentSub)
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            val area = viewModel.currentAreaCode
            viewModel.fetch(area, viewModel.getCountUseCase.getLastPostedAt(area))
        }

        timelineAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) {
            // The spinner follows only the refresh load state. Appending more pages does not show
            // it.
            binding.swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading
        }

        // Post button
        childFragmentManager.setFragmentResultListener(
            "KizashiTimelineFragment:REQUEST_USE_LOCATION_FROM_POST",
            viewLifecycleOwner
        ) { _, _ ->
            navigateToPost(this)
        }

        viewModel.userId.collectWithLifecycle(viewLifecycleOwner) { userId ->
            // A logged-in user without a user id gets the token error instead of the post button
            val showTokenError = userId.isNullOrEmpty() && accountRepository.isLoggedInNow()
            binding.postButton.visibility = if (!showTokenError) View.VISIBLE else View.GONE
            // The transition runs only when the token error's visibility actually flips. Repeated
            // emissions with the same state cause no animation.
            if ((binding.tokenError.visibility == View.VISIBLE) != showTokenError) {
                TransitionHelper.beginDelayedTransition(binding.root, null)
                binding.tokenError.visibility = if (showTokenError) View.VISIBLE else View.GONE
            }
        }

        accountRepository.isLoggedIn.collectWithLifecycle(viewLifecycleOwner) { isLoggedIn ->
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
            // The click listener is replaced on every login change. Logged-in users go to the post
            // screen and others start login.
            if (isLoggedIn) {
                binding.postButton.setOnClickListener {
                    navigateToPost(this@KizashiTimelineFragment)
                }
            } else {
                binding.postButton.setOnClickListener {
                    accountRepository.login(requireActivity())
                }
            }
            // The logged event is chosen from isLoggedInNow at send time, not from the emitted
            // isLoggedIn value.
            logger.sender.send(
                logger.params(),
                if (logger.accountRepository.isLoggedInNow()) {
                    LoggerViewModel.VIEW_POST_BUTTON
                } else {
                    LoggerViewModel.VIEW_LOGIN_BUTTON
                }
            )
        }

        // Only a fully expanded app bar (offset 0) extends the button. Any collapse at all shrinks
        // it.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            setSheetExpanded(verticalOffset == 0)
        })

        // A restored expanded state is applied after the offset listener is registered. A later
        // offset change from the app bar still overrides it.
        savedInstanceState?.let {
            setSheetExpanded(it.getBoolean(KEY_EXTENDED))
        }

        // Footer
        val footerContext = requireContext()
        binding.footerLinkAbout.setOnClickListener {
            viewModel.onClickAbout(footerContext)
        }

        childFragmentManager.setFragmentResultListener(
            "KizashiTimelineFragment:REQUEST_USE_LOCATION_FROM_FOOTER",
            viewLifecycleOwner
        ) { _, _ ->
            val area = viewModel.currentAreaCode
            viewModel.fetch(area, viewModel.getCountUseCase.getLastPostedAt(area))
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
                PopupMessage(requireContext(), binding.container)
                    .show(R.string.kizashi_popup_violation, 0L)
            } else {
                showResultToast(result, R.string.kizashi_violation_result_fail)
            }
        }

        viewModel.deleteReportState.collectEvent(viewLifecycleOwner) { result ->
            showResultToast(result, R.string.kizashi_delete_result_fail)
        }

        val controller = requireNavController()
        // A result from the post screen refetches the current area so the new post can appear.
        controller.observeResult(viewLifecycleOwner, "KizashiPostFragment") {
            val area = viewModel.currentAreaCode
            viewModel.fetch(area, viewModel.getCountUseCase.getLastPostedAt(area))
        }
        controller.observeResult(viewLifecycleOwner, "KizashiMapFragment:NAVIGATE_TO_POST") {
            navigateToPost(this)
        }

        viewModel.countSummary.observe(viewLifecycleOwner) {
            countSheetAdapter.update(it)
        }
        viewModel.countSheetState.observe(viewLifecycleOwner) {
            countSheetAdapter.updateState(it)
        }

        // Logging
        ScreenTracker.track("sign-timeline", ExperimentIdSubscriber.current)
        val events = buildList {
            add(LoggerViewModel.VIEW_HEADER)
            // The caution view event is logged only for members who are not paid, mirroring the
            // caution banner's visibility rule.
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

    companion object {
        private const val KEY_EXTENDED = "KEY_EXTENDED"
        private const val REQUEST_TELEMETRY = "KizashiTimelineFragment:REQUEST_TELEMETRY"

        @JvmStatic
        fun navigateToPost(fragment: KizashiTimelineFragment) {
            val weather = WeugcChoiceId.OTHER
            val currentAreaCode = fragment.viewModel.currentAreaCode
            // The post comment is prefilled with the area code and a trailing space, so code
            // "130010" becomes "130010 ". With no area code it stays empty rather than holding a
            // lone space.
            val comment = if (currentAreaCode.isNotEmpty()) "$currentAreaCode " else ""
            val weatherId = weather.id

            val controller = fragment.requireNavController()
            // The double negative means navigation only happens while the timeline is the current
            // destination. Once the post screen is open, repeated taps or late result callbacks do
            // nothing, so the action is never run from a destination that lacks it.
            if (!controller.isNotCurrentDestination(R.id.KizashiTimelineFragment)) {
                controller.navigate(
                    R.id.action_KizashiTimeline_to_Post,
                    Bundle().apply {
                        putString("weather", weatherId)
                        putString("comment", comment)
                    },
                    null
                )
            }
        }
    }
}
