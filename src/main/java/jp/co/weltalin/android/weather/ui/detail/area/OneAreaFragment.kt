/*
 * Shows one area's weather detail as a single scrolling list, built by joining one adapter per
 * module (disaster, day forecast, ad, kizashi/amedas, long forecast, command, timeline, timeline
 * error) into a ConcatAdapter. In onViewCreated each adapter is wired to view-model flows and
 * LiveData, all bound to the view lifecycle, and its clicks go to activity starts, scroll requests
 * or view-model calls. A shared ModuleTooltip is dismissed on scrolls, pauses, mode switches,
 * alerts and clicks that leave the screen. The view model keeps flags across view recreation:
 * pending area, first display and resumed state.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.protobuf.SharedHelpers
import dagger.hilt.android.AndroidEntryPoint
import delegate.createViewDelegate
import helper.LifecycleHelper
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.common.weather.Alert
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.feature.common.R
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.type1.R as Type1R
import jp.co.weltalin.android.weather.type1.databinding.FragmentOneAreaBinding
import jp.co.weltalin.android.weather.ui.detail.DetailActivityViewModel
import jp.co.weltalin.android.weather.ui.detail.disaster.TopDisasterModuleAdapter
import jp.co.weltalin.android.weather.ui.detail.module.CommandModuleAdapter
import jp.co.weltalin.android.weather.ui.detail.module.DayForecastAdapter
import jp.co.weltalin.android.weather.ui.detail.module.KizashiAmedasAdapter
import jp.co.weltalin.android.weather.ui.detail.module.LongForecastAdapter
import jp.co.weltalin.android.weather.ui.detail.module.ModuleTooltip
import jp.co.weltalin.android.weather.ui.detail.module.NmAdAdapter
import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineErrorAdapter
import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineViewManager
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import domain.DetailUiRecordRepository
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.util.extension.autoCleared
import util.collectIn
import util.collectLatestIn
import util.performOnResumed

@AndroidEntryPoint
class OneAreaFragment : Hilt_OneAreaFragment(Type1R.layout.fragment_one_area) {
    private val lifecycleHelper = LifecycleHelper()

    /**
     * Read once from the fragment arguments under "KEY_INDEX"; requireArguments throws if the
     * fragment was created without arguments.
     */
    private val startIndexLazy = lazy { requireArguments().getInt("KEY_INDEX") }

    val startIndex: Int get() = startIndexLazy.value

    /**
     * Scoped to this fragment, so every page of the detail screen gets its own view model, while
     * activityViewModel is shared by all pages.
     */
    internal val viewModel: OneAreaFragmentViewModel by lazy {
        ViewModelProvider(this)[OneAreaFragmentViewModel::class.java]
    }
    internal val logger: OneAreaFragmentLogger by viewModels()
    internal val activityViewModel: DetailActivityViewModel by activityViewModels()

    /**
     * When the view is destroyed the list adapter is detached before the binding is cleared, so
     * the RecyclerView stops holding the module adapters.
     */
    internal var binding: FragmentOneAreaBinding by autoCleared { it.modules.adapter = null }

    /**
     * Created with the list in onViewCreated and nulled in onDestroyView; every use goes through
     * ?. so calls outside the view's life do nothing.
     */
    private var moduleController: ModuleTooltip? = null

    /**
     * Starts disabled (false), so back presses go to other handlers until it is enabled; when
     * enabled it only dismisses the tooltip.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            moduleController?.dismiss()
        }
    }
    private val viewDelegate = createViewDelegate(this) {}

    private lateinit var modulesAdapter: ConcatAdapter

    @Inject
    lateinit var holidayRepository: HolidayRepository

    @Inject
    lateinit var detailUiRecordRepository: DetailUiRecordRepository

    /**
     * Touching viewModel here creates it before any view exists, so the resource flag is set
     * before onViewCreated starts the ad load.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel.shouldShowVideoAd = requireActivity().resources.getBoolean(Type1R.bool.should_show_video_ad)
    }

    /**
     * Drops the tooltip, which holds the old RecyclerView, and clears lifecycleHelper, so nothing
     * from the destroyed view is used again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        moduleController = null
        lifecycleHelper.clear()
    }

    override fun onPause() {
        super.onPause()

        moduleController?.dismiss()

        // Cleared after the tooltip is dismissed, so the view model sees the page as not resumed
        // from here on.
        viewModel.isResumed = false
    }

    override fun onResume() {
        super.onResume()

        // Set before refresh so the view model already sees the page as resumed when it decides
        // how to refresh; false marks a refresh the user did not request.
        viewModel.isResumed = true
        viewModel.refresh(false)
        viewModel.updateIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentOneAreaBinding.bind(view)
        moduleController = ModuleTooltip(binding.modules)

        // Load the area that was requested before the view existed
        if (!viewModel.isViewCreated) {
            viewModel.isViewCreated = true
            viewModel.pendingArea?.let { viewModel.loadArea(it) }
            viewModel.pendingArea = null
        }

        val context = requireContext()

        (binding.modules.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        val topDisasterModuleAdapter = TopDisasterModuleAdapter(context).apply {
            logger = this@OneAreaFragment.logger
            onItemClick = { intent -> startActivity(intent) }
            onLinkClick = { intent -> context.startActivity(intent) }
            onMoreClick = { intent ->
                moduleController?.dismiss()
                context.startActivity(intent)
            }
            onAlertShown = { alert -> showAlert(alert) }
        }
        collectIn(viewModel.topDisasterItems, viewLifecycleOwner) {
            TopDisasterListCollector(it, this, topDisasterModuleAdapter)
        }
        // Only the page shown when the view is created adds these two collectors; collectLatestIn
        // drops a waiting scroll when a newer list arrives, and only a non-empty list scrolls to
        // the top.
        if (startIndexLazy.value == activityViewModel.currentIndex) {
            collectIn(viewModel.topDisasterItems, viewLifecycleOwner) { TopDisasterEmptyCollector(it, this) }
            collectLatestIn(viewModel.topDisasterItems, viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    scrollToModule(0, smooth = true)
                }
            }
        }

        val dayForecastAdapter = DayForecastAdapter(
            context = context,
            holidayRepository = holidayRepository,
            detailUiRecordRepository = detailUiRecordRepository,
        ).apply {
            logger = this@OneAreaFragment.logger
        }
        // distinctUntilChanged skips emissions equal to the last one, so the adapter is not
        // rebound with identical data.
        collectIn(viewModel.dayForecast.distinctUntilChanged(), viewLifecycleOwner, DayForecastListHandler(dayForecastAdapter)::handle)
        collectIn(activityViewModel.now, viewLifecycleOwner) {
            dayForecastAdapter.now = it
        }
        collectIn(viewModel.uiState.distinctUntilChanged(), viewLifecycleOwner, DayForecastViewModelHandler(dayForecastAdapter)::handle)
        collectIn(activityViewModel.omotenashiIcons, viewLifecycleOwner, DayForecastOmotenashiHandler(dayForecastAdapter)::handle)
        viewModel.dayForecastOption.observe(viewLifecycleOwner) {
            dayForecastAdapter.option = it
        }
        collectIn(viewModel.dayForecastEvent, viewLifecycleOwner) {
            dayForecastAdapter.onEvent(it)
        }
        collectIn(viewModel.indexFlow, viewLifecycleOwner) {
            dayForecastAdapter.index = it
        }
        viewModel.alert.observe(viewLifecycleOwner) {
            dayForecastAdapter.alert = it
        }
        dayForecastAdapter.onItemClick = { index ->
            scrollToModule(index, smooth = true)
        }
        dayForecastAdapter.onMoreClick = {
            moduleController?.dismiss()
        }
        dayForecastAdapter.onLinkClick = { intent ->
            context.startActivity(intent)
        }

        // Read and cleared at once, so only the first view creation for this view model animates
        // the day forecast; a recreated view shows it without animation.
        val isFirstDisplay = viewModel.isFirstDisplay
        viewModel.isFirstDisplay = false
        dayForecastAdapter.animatesFirstDisplay = isFirstDisplay

        val nmAdAdapter = NmAdAdapter(context)
        collectIn(viewModel.adState.distinctUntilChanged(), viewLifecycleOwner) {
            NmAdCollector(it, nmAdAdapter)
        }
        viewModel.loadAd()

        val kizashiAmedasAdapter = KizashiAmedasAdapter(context).apply {
            onKizashiClick = { target, choiceId ->
                openKizashi(context, target, choiceId)
            }
            onAmedasClick = { intent ->
                context.startActivity(intent)
            }
            onMoreClick = { intent ->
                moduleController?.dismiss()
                context.startActivity(intent)
            }
        }
        // combine emits only after both weather and amedas have emitted once, then pairs the
        // latest of each on every change.
        val kizashiAmedasState = combine(
            viewModel.uiState.distinctUntilChanged().map { it.weather },
            viewModel.amedas.distinctUntilChanged().map { it.amedas },
            ::Pair,
        )
        collectIn(kizashiAmedasState, viewLifecycleOwner) {
            kizashiAmedasAdapter.submit(it.first, it.second)
        }
        collectIn(viewModel.kizashiEvent, viewLifecycleOwner) {
            kizashiAmedasAdapter.onEvent(it)
        }
        collectIn(viewModel.weugcFlow, viewLifecycleOwner, KizashiObservationHandler(kizashiAmedasAdapter)::handle)
        // The observation and the reports summary, as one pair in a drawn order
        val kizashiPair = combine(
            flow { viewModel.uiState.collect(AmedasObservationMapper(this)) },
            flow { viewModel.weugcFlow.collect(ThemeSummaryPairMapper(this)) },
            KizashiForecastPairFunction::invoke,
        )
        collectIn(kizashiPair, viewLifecycleOwner, KizashiPairHandler(kizashiAmedasAdapter)::handle)

        logger.kizashiModule.logView()

        val forecast24HoursModuleAdapter = LongForecastAdapter(
            context = context,
            holidayRepository = holidayRepository,
            detailUiRecordRepository = detailUiRecordRepository,
        ).apply {
            logger = this@OneAreaFragment.logger
            onLinkClick = { intent -> context.startActivity(intent) }
        }
        // Set when the user switches the mode, so the next update is animated
        var stops = false
        forecast24HoursModuleAdapter.onModeChange = {
            stops = true
            viewModel.viewModelScope.launch { viewModel.updateLongForecastMode(it) }
            moduleController?.dismiss()
        }
        collectIn(viewModel.getLongForecastUiState(), viewLifecycleOwner) {
            forecast24HoursModuleAdapter.submit(it, animates = stops)
            stops = false
        }
        // Each mode emission, including the first value on collection, dismisses the tooltip and
        // passes the mode to LongForecastModeLogger.
        collectIn(viewModel.longForecastMode, viewLifecycleOwner) {
            moduleController?.dismiss()
            LongForecastModeLogger(it, this@OneAreaFragment)
        }

        val commandAdapter = CommandModuleAdapter(
            context = context,
        )
        // Taken once here so the click lambda does not call requireActivity later, when the
        // fragment may be detached.
        val activity = requireActivity()
        commandAdapter.apply {
            logger = this@OneAreaFragment.logger
            onShown = {}
            onItemClick = { intent -> activity.startActivity(intent) }
        }
        viewModel.commandItems.observe(viewLifecycleOwner) {
            commandAdapter.items = it
        }
        viewModel.point.observe(viewLifecycleOwner) {
            commandAdapter.point = it
        }
        viewModel.commandSettings.observe(viewLifecycleOwner) {
            commandAdapter.settings = it
        }

        // Passed the fragment and binding, so it works on this view; its adapter is added to the
        // list below and released with the view.
        val timelineModuleAdapter = TimelineViewManager(this@OneAreaFragment, binding)

        val timelineErrorAdapter = TimelineErrorAdapter(context = context).apply {
            onRetryClick = { viewModel.refresh(true) }
        }
        collectIn(viewModel.timelineError.distinctUntilChanged(), viewLifecycleOwner) {
            TimelineErrorCollector(it, timelineErrorAdapter)
        }

        // The order here is the order on screen, and scrollToModule takes positions across the
        // whole concatenated list, so position 0 is the first item of the top disaster module.
        ConcatAdapter(
            topDisasterModuleAdapter,
            dayForecastAdapter,
            nmAdAdapter,
            kizashiAmedasAdapter,
            forecast24HoursModuleAdapter,
            commandAdapter,
            timelineModuleAdapter.adapter,
            timelineErrorAdapter,
        ).also {
            modulesAdapter = it
            binding.modules.adapter = it
        }
        scrollToModule(0, smooth = true)

        // Tied to the view lifecycle, not the fragment's, so these three adapters are released
        // each time the view is destroyed, even if the fragment lives on.
        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    dayForecastAdapter.release()
                    timelineModuleAdapter.release()
                    nmAdAdapter.release()
                }
            },
        )

        binding.swipeRefreshLayout.apply {
            setColorSchemeColors(SharedHelpers.getAttrColor(context, R.attr.colorTextLink))
            setProgressBackgroundColorSchemeColor(SharedHelpers.getAttrColor(context, R.attr.colorBackgroundContentSub))
            // Passes true, unlike the refresh in onResume, marking the refresh as user-requested.
            setOnRefreshListener {
                viewModel.refresh(true)
            }
        }

        // Any change of scroll state, including the start of a drag, dismisses the tooltip.
        binding.modules.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                moduleController?.dismiss()
            }
        })

        // A second observer on point besides the one feeding commandAdapter; LiveData sends the
        // current value on start, so the tooltip is also dismissed when observation begins.
        viewModel.point.observe(viewLifecycleOwner) {
            moduleController?.dismiss()
        }

        // Sends a screen view for every distinct uiState that carries weather, so it can fire more
        // than once per view.
        collectIn(viewModel.uiState.distinctUntilChanged(), viewLifecycleOwner) {
            if (it.weather != null) {
                logger.sendScreenView()
            }
        }

        viewModel.scrollRequest.observe(viewLifecycleOwner) {
            scrollToModule(it, smooth = true)
        }

        viewModel.tooltipEvent.observe(viewLifecycleOwner) {
            moduleController?.dismiss()
        }

        // alert has two observers: one gives it to the day forecast adapter, this one may also
        // scroll to the top.
        viewModel.alert.observe(viewLifecycleOwner) {
            showAlert(it)
        }

        viewModel.isRefreshing.asLiveData().observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = it
        }

        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed and re-added with the next view.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Other alert levels do nothing here; for emergency or warning alerts the tooltip is dismissed
     * and the scroll to the top is handed to performOnResumed with the view lifecycle owner
     * instead of run directly.
     */
    fun showAlert(alert: Alert) {
        if (alert.isEmergency() || alert.isWarning()) {
            moduleController?.dismiss()
            performOnResumed({ scrollToModule(0, smooth = true) }, viewLifecycleOwner)
        }
    }

    /**
     * Returns early without a view, since binding would not be usable then; smooth uses
     * RecyclerView's animated scroll, which stops once the item is visible.
     */
    fun scrollToModule(index: Int, smooth: Boolean = false) {
        if (view == null) return
        if (smooth) {
            binding.modules.smoothScrollToPosition(index)
        } else {
            // When the item is laid out, scrolls by its top minus its top margin so it lands at
            // the top with its margin kept, e.g. top 240 and margin 16 scroll by 224; otherwise
            // scrollToPosition only brings the item into view.
            binding.modules.findViewHolderForAdapterPosition(index)?.itemView?.also {
                binding.modules.scrollBy(0, it.top - ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
            } ?: binding.modules.scrollToPosition(index)
        }
    }

    /**
     * Does nothing unless the area code passes isJisCode; map opens are logged as click 0, posts
     * as 1 to 4 for sunny, cloudy, rainy and snowy, and other targets or choices open and log
     * nothing.
     */
    private fun openKizashi(context: Context, target: KizashiActivity.Target, choiceId: WeugcChoiceId) {
        val area = viewModel.area
        if (!SharedHelpers.isJisCode(area.code)) return
        when (target) {
            KizashiActivity.Target.MAP -> {
                val from = KizashiActivity.From.TOP_DEFAULT
                // Passes the referrer taken from From.TOP_DEFAULT, while startPost below gets the
                // From value itself along with the choice id.
                KizashiActivity.start(context, area, from.referrer, KizashiActivity.Target.MAP)
                logger.kizashiModule.logClick(0)
            }
            KizashiActivity.Target.POST -> {
                KizashiActivity.startPost(context, area, KizashiActivity.From.TOP_DEFAULT, choiceId.id)
                when (choiceId) {
                    WeugcChoiceId.SUNNY -> logger.kizashiModule.logClick(1)
                    WeugcChoiceId.CLOUDY -> logger.kizashiModule.logClick(2)
                    WeugcChoiceId.RAINY -> logger.kizashiModule.logClick(3)
                    WeugcChoiceId.SNOWY -> logger.kizashiModule.logClick(4)
                    else -> {}
                }
            }
            else -> {}
        }
    }

    companion object
}
