/*
 * Shows one area's page as a fragment. Once Hilt injection has filled the repositories,
 * onViewCreated builds header, forecast, ad, info, weekly, live, group and footer modules and
 * joins them in a ConcatAdapter on a single RecyclerView. Each module is fed by flows from the
 * page's OneAreaViewModel and the activity-shared AreaPagerViewModel, and those flows are
 * collected against viewLifecycleOwner, so collection ends with the view. Resume and pause switch
 * the view model's foreground flag, and resume also refreshes. Attach must run first, because it
 * sets up the wrapped context and the injected repositories that the rest of the code reads.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

import java.util.concurrent.atomic.AtomicBoolean

class OneAreaFragment : BaseFragment2(R.layout.fragment_one_area), OneAreaFragmentView {
    /**
     * Wraps the superclass factory with Hilt's fragment factory, so that the viewModels() and
     * activityViewModels() delegates below can build view models that need injected dependencies.
     */
    public override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    /**
     * Each is computed once, on first read of value. getViewModel and the page-position check in
     * onViewCreated go through these.
     */
    private val pagePosition: Lazy<Int> = lazy(OneAreaAction(this, 1))
    private val viewModelLazy: Lazy<OneAreaViewModel> = lazy(OneAreaAction(this, 4))
    /**
     * Uses the fragment's own store, so this instance outlives any single view of the fragment.
     */
    private val mainViewModel: Lazy<OneAreaLogViewModel> = viewModels()
    /**
     * Shares the hosting activity's store, so every fragment in that activity gets the same
     * instance. currentPage, displaySettings and scrollRequests are read from it.
     */
    private val dataViewModel: Lazy<AreaPagerViewModel> = activityViewModels()
    /**
     * Assigned in onViewCreated. scrollToModule checks that view is non-null before reading it.
     */
    var binding: FragmentOneAreaBinding by autoCleared(this)
        private set
    /**
     * Assigned in onViewCreated. Reading it before the first view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modulesAdapter: ConcatAdapter
    /**
     * Registered with the activity's dispatcher in onViewCreated. showPopup enables it while a
     * popup is shown.
     */
    private val backPressedCallback: OneAreaBackPressedCallback = OneAreaBackPressedCallback(this, 2)

    /**
     * Holds the popup that showPopup last displayed.
     */
    private var alertView: ContentPopup? = null
    private val permissionLauncher: PermissionLauncher

    /**
     * The three repositories are filled by inject(). The forecast and weekly modules take the
     * first two, and bindAreaPrompt reads the area count from myAreaRepository.
     */
    lateinit var holidayRepository: HolidayRepository

    lateinit var detailUiRecordRepository: DetailUiRecordRepository

    lateinit var myAreaRepository: MyAreaRepository

    /**
     * registerForActivityResult has to run before the fragment is created, so the launcher is
     * built during construction rather than later in the lifecycle.
     */
    init {
        val inputFactory = PermissionInputFactory(8)
        val resultCallback = PermissionResultCallback(1)
        val launcher = registerForActivityResult(PermissionContract(inputFactory, 7), resultCallback)
        this.permissionLauncher = PermissionLauncher(OneAreaAction(this, 0), launcher)
    }

    /**
     * Clones the inflater into Hilt's context wrapper, so views inflated for this fragment resolve
     * through the fragment's component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Fragment.onAttach(Context) calls this overload when there is a host activity. Context setup
     * and injection therefore happen here first, and their guards turn the repeat calls in
     * onAttach(Context) into no-ops. checkState fails if an existing wrapper belongs to a
     * different activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = hiltContext
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initializeComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
        // This is the first getViewModel call on attach, so the lazy view model is created here.
        // The navigation flag is then copied into it from the activity's resources.
        val viewModel = getViewModel();
        val activity = requireActivity()
        viewModel.twoButtonNavigation = activity.resources.getBoolean(R.bool.two_button_navigation)
    }

    override fun getContext(): Context? {
        // Returns null only when the host context is gone and hasContext is false. Otherwise it
        // makes sure the wrapper exists and returns the wrapper instead of the raw context.
        return if (super.getContext() == null && !hasContext) null else {
            initializeComponentContext()
            hiltContext
        }
    }

    override fun onPause() {
        super.onPause()
        val viewModel = getViewModel()
        // isForeground follows the resumed state: it is false here and true again in onResume.
        viewModel.isForeground = false
    }

    override fun onResume() {
        super.onResume()
        val viewModel = getViewModel()
        viewModel.isForeground = true
        viewModel.onForeground()
        // Runs on every resume, so returning to the page always asks the view model to refresh,
        // passing false.
        getViewModel().refresh(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentOneAreaBinding.bind(view)

        val viewModel = getViewModel()
        // started is stored on the view model, which survives view recreation. The background job
        // and the preferences/session collection therefore start once per view model. They run in
        // viewModelScope and end when that scope is cleared.
        if (!viewModel.started) {
            viewModel.started = true
            viewModel.viewModelScope.launch(block = OneAreaViewModelJob(viewModel, null, 12))
            val preferencesFlow = viewModel.preferences.observe()
            val sessionState = viewModel.session.state
            val combined = CombinedFlow(preferencesFlow, sessionState, CombineTransform(3, null, 1), 1)
            OnEachFlow(combined, ValueCollector(14, null, viewModel), 2).launchIn(viewModel.viewModelScope)
        }

        val promptViewModel = getViewModel()
        // A prompt that was queued before the first view existed is shown here and then cleared.
        // promptReady stops later views from repeating this.
        if (!promptViewModel.promptReady) {
            promptViewModel.promptReady = true
            promptViewModel.pendingPrompt?.let {
                promptViewModel.showPrompt(it)
            }
            promptViewModel.pendingPrompt = null
        }

        val context = requireContext()

        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.run {
            // With change animations off, item updates redraw in place instead of cross-fading.
            supportsChangeAnimations = false
        }

        val headerModule = HeaderModuleAdapter(context).also { module ->
            module.logViewModel = getMainViewModel()
            module.onTap = ModuleTapAction(this, context, 1)
            module.onAreaTap = ModuleTapAction(context, this)
            module.onLinkTap = ModuleLinkAction(context, this, 2)
            module.onDetailTap = ModuleLinkAction(context, this, 3)
            module.onReload = ModuleReloadAction(this, 0)
            module.onSettingsTap = ModuleContextAction(context, 0)
        }
        collectWithLifecycle(getViewModel().headerState, viewLifecycleOwner, ModuleStateCollector(this, headerModule, null, 1))
        // The one-shot headerState collection runs only when this page's position equals the
        // pager's current page.
        if (pagePosition.value == getDataViewModel().currentPage) {
            collectFirstWithLifecycle(getViewModel().headerState, viewLifecycleOwner, FragmentCollector(this, null, 4))
        }
        val forecastModule = ForecastModuleAdapter(context, holidayRepository, detailUiRecordRepository).also { module ->
            module.logViewModel = getMainViewModel()
            collectWithLifecycle(distinctValues(getViewModel().forecast), viewLifecycleOwner, ForecastModuleCollector(module, null, 0))
            collectWithLifecycle(getDataViewModel().displaySettings, viewLifecycleOwner, ForecastModuleCollector(module, null, 1))
            collectWithLifecycle(distinctValues(getViewModel().area), viewLifecycleOwner, ForecastModuleCollector(module, null, 2))
            collectWithLifecycle(distinctValues(getViewModel().forecastSettings), viewLifecycleOwner, ForecastModuleCollector(module, null, 3))
            collectWithLifecycle(getViewModel().calendar, viewLifecycleOwner, ForecastModuleCollector(module, null, 4))
            module.onReload = ModuleReloadAction(this, 1)
            module.onItemTap = ModuleOpenAction(this, context, 1);
            // The expanded state is handed over only once
            val forecastViewModel = getViewModel()
            val expanded = forecastViewModel.forecastExpanded
            // The flag is reset before it is handed to the module, so a recreated view starts with
            // false unless something sets the flag again.
            forecastViewModel.forecastExpanded = false
            module.expanded = expanded
        }

        val adViewModel = getViewModel()
        // The disable callback is a bound reference to this particular view model instance.
        val adModule = AdModuleAdapter(context, adViewModel::disableNmAd);
        collectWithLifecycle(distinctValues(getViewModel().ads), viewLifecycleOwner, ValueCollector(12, null, adModule));
        val infoModule = InfoModuleAdapter(context).also { module ->
            module.onTap = ModuleTapAction(this, context, 3)
            module.onTitleTap = ModuleTapAction(this, context, 0)
            module.onLinkTap = ModuleLinkAction(this, context, 0)
            module.onDetailTap = ModuleLinkAction(this, context, 1)
            module.onClose = OneAreaAction(this, 2)
        }

        collectWithLifecycle(getDataViewModel().scrollRequests, viewLifecycleOwner, FragmentCollector(this, null, 5))
        collectWithLifecycle(getViewModel().infoSource.flow, viewLifecycleOwner, InfoModuleCollector(infoModule, this, null, 0));
        collectWithLifecycle(getViewModel().infoState, viewLifecycleOwner, InfoModuleCollector(infoModule, this, null, 1))
        // The weekly module's scroll action and the weekly collector share this one object, so
        // both work on the same scroll state.
        val scrollState = ModuleScrollState()
        val weeklyModule = WeeklyModuleAdapter(context, holidayRepository, detailUiRecordRepository).also { module ->
            module.logViewModel = getMainViewModel()
            module.onSettingsTap = ModuleContextAction(context, 1)
            module.onScroll = ModuleScrollAction(scrollState, this, 10)
        }
        val weeklyViewModel = getViewModel()
        // weekly and weeklySettings are combined into pairs, so the module receives both values
        // together.
        collectWithLifecycle(CombinedFlow(weeklyViewModel.weekly, weeklyViewModel.weeklySettings, PairCombiner, 1), viewLifecycleOwner, WeeklyModuleCollector(weeklyModule, scrollState, this, null))

        collectWithLifecycle(getViewModel().weekly, viewLifecycleOwner, FragmentCollector(this, null, 3))

        val liveModule = LiveModuleAdapter(context, viewLifecycleOwner.lifecycle).also { module ->
            val activity = requireActivity()
            module.logViewModel = getMainViewModel()
            module.itemStates = ItemStateCache()
            module.onOpen = ActivityLinkAction(context, activity, this, 1)
        }
        // Lets through at most one live event per 500 ms
        val liveEvents = getViewModel().liveEvents
        // A new gate is built for each view, so throttling starts fresh whenever the view is
        // recreated.
        val throttleState = ThrottleState(AtomicBoolean(true), 500L)
        collectWithLifecycle(BlockFlow(ThrottledCollectBlock(throttleState, liveEvents, null), 3), viewLifecycleOwner, LiveModuleCollector(liveModule, null, 0))
        collectEventsWithLifecycle(getViewModel().liveState, viewLifecycleOwner, LiveStateCollector(liveModule, null, 0))
        val screenState = getViewModel().screenState
        collectWithLifecycle(distinctValues(MappedFlow(screenState, 7)), viewLifecycleOwner, LiveModuleCollector(liveModule, null, 1))
        collectWithLifecycle(getViewModel().liveData, viewLifecycleOwner, LiveStateCollector(liveModule, null, 1))

        val moduleGroup = ModuleGroup(this, binding)

        val footerModule = FooterModuleAdapter(context).also { module ->
            module.onTap = OneAreaAction(this, 3)
            collectWithLifecycle(distinctValues(getViewModel().footer), viewLifecycleOwner, ValueCollector(13, null, module))
        }

        // The order of the adapters sets the order on screen. scrollToModule positions count
        // across all of them, so position 0 is the header's first item.
        modulesAdapter = ConcatAdapter(headerModule, forecastModule, adModule, infoModule, weeklyModule, liveModule, moduleGroup.adapter, footerModule)

        binding.recyclerView.adapter = modulesAdapter
        // Jumps to the top without animation each time a view is created.
        scrollToModule(0, true)
        // The forecast, live, group and ad modules are handed to an observer of the view
        // lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(ModulesLifecycleObserver(forecastModule, liveModule, moduleGroup, adModule))

        binding.swipeRefreshLayout.run {
            setColorSchemeColors(getThemeColor(context, R.attr.mainLinkNormalColor))
            setProgressBackgroundColorSchemeColor(getThemeColor(context, R.attr.mainBgDefault))
            // this@OneAreaFragment selects the fragment rather than the SwipeRefreshLayout that is
            // the receiver of run.
            setOnRefreshListener(RefreshListener(this@OneAreaFragment, this, 4))
        }

        binding.recyclerView.addOnScrollListener(ModuleScrollListener(this, 1))

        // screenState feeds both the refresh indicator collector and a fragment collector, and
        // each one collects it separately.
        collectWithLifecycle(getViewModel().screenState, viewLifecycleOwner, RefreshStateCollector(11, null, this))
        collectWithLifecycle(getViewModel().screenState, viewLifecycleOwner, FragmentCollector(this, null, 0))
        collectWithLifecycle(distinctValues(getViewModel().area), viewLifecycleOwner, FragmentCollector(this, null, 1))
        collectEventsWithLifecycle(getViewModel().messages, viewLifecycleOwner, EventCollector(this, null, 0))
        collectLatestWithLifecycle(getViewModel().refreshEvents, viewLifecycleOwner, LatestCollector(18, null, this))
        collectEventsWithLifecycle(getViewModel().errors, viewLifecycleOwner, EventCollector(this, null, 1))
        collectEventsWithLifecycle(getViewModel().scrollEvents, viewLifecycleOwner, FragmentCollector(this, null, 2))

        // Because the callback is bound to viewLifecycleOwner, it is removed when the view is
        // destroyed and added again on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun inject() {
        // The injected flag makes the second call, from the other onAttach overload, do nothing.
        // The repositories come from the component's singleton component.
        if (!injected) {
            injected = true

            val appComponent =
                (generatedComponent() as OneAreaFragmentInjector as FragmentComponentImpl).singletonComponent

            holidayRepository = appComponent.holidayRepositoryProvider.get()
            detailUiRecordRepository = appComponent.detailUiRecordRepositoryProvider.get()
            myAreaRepository = appComponent.myAreaRepositoryProvider.get()
        }
    }

    private fun initializeComponentContext() {
        // The wrapper is created only once. hasContext records the FragmentGetContextFix setting
        // as read from the host context at that moment.
        if (hiltContext == null) {
            val hiltContext = super.getContext()
            this.hiltContext = FragmentComponentManager.createContextWrapper(hiltContext, this)
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private var hiltContext: ContextWrapper? = null
    private var hasContext = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    override fun generatedComponent(): Any {
        // This is double-checked locking. componentManager is @Volatile, so a thread that sees it
        // non-null sees a fully built manager, and the lock ensures that only one manager is
        // created.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private val lock = Any() as Any;
    private var injected = false

    fun getMainViewModel(): OneAreaLogViewModel {
        return mainViewModel.value
    }

    fun getDataViewModel(): AreaPagerViewModel {
        return dataViewModel.value
    }

    fun getViewModel(): OneAreaViewModel {
        return viewModelLazy.value
    }

    fun scrollToModule(position: Int, immediate: Boolean) {
        // Does nothing when there is no view or the layout manager is not a LinearLayoutManager.
        // With immediate, the item is placed at the top edge with offset 0. Otherwise a
        // ModuleSmoothScroller animates to it, which is skipped if context is already null.
        if (view != null) {
            val layoutManager = binding.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                if (immediate) {
                    layoutManager.scrollToPositionWithOffset(position, 0)
                } else {
                    context?.let { ctx ->
                        layoutManager.startSmoothScroll(ModuleSmoothScroller(ctx).also { it.targetPosition = position })
                    }
                }
            }
        }
    }

    // Shows either the "limit reached" or the "add more areas" prompt, depending on the registered area count
    suspend fun bindAreaPrompt(prompt: AreaPromptBinding, state: AreaPromptState) {
        // Returns without changing any views when the state is not visible.
        if (!state.visible) {
            return
        }
        val activity = requireActivity()
        val count = myAreaRepository.getAreaCount()
        // Five or more areas selects the limit variant. Below five, for example with a count of 3,
        // the title is formatted with 5 − 3 = 2 and the add variant is shown.
        if (count >= 5) {
            prompt.title.setText(2131886267)
            prompt.note.visibility = View.GONE
            prompt.image.setImageResource(R.drawable.image_leveluptype02)
            prompt.message.setText(2131886265)
            prompt.button.setText(2131886262)
            prompt.button.setOnClickListener(AreaLimitClickListener(activity, state, this))
            getMainViewModel().apply {
                // Logs the limit event. The add branch below logs PROMPT_ADD_EVENT instead, so
                // each visible bind logs exactly one of the two.
                logger.send(screen.name, OneAreaLogViewModel.PROMPT_LIMIT_EVENT)
            }
            return
        }
        prompt.title.text = getString(R.string.home_alertch_more, 5 - count)
        prompt.note.visibility = View.VISIBLE
        prompt.image.setImageResource(R.drawable.image_leveluptype01)
        prompt.message.setText(R.string.home_alertch_add_str)
        prompt.button.setText(R.string.home_alertch_add)
        prompt.button.setOnClickListener(AddAreaClickListener(this, 4))
        getMainViewModel().apply {
            logger.send(screen.name, OneAreaLogViewModel.PROMPT_ADD_EVENT)
        }
    }

    fun showPopup(content: PopupContent) {
        // A popup is shown only if at least one section has items. If every section is empty,
        // nothing is shown, nothing is logged and the callback stays disabled.
        if (content.sections.any { it.items.isNotEmpty() }) {
            val activity = requireActivity()
            val popup = ContentPopup(activity, content, PopupLinkAction(activity, content, this, 9), PopupDismissAction(this, 22))
            popup.show()
            val logViewModel = getMainViewModel().popup.logViewModel
            // The popup event is logged through the popup's own log view model and screen name.
            logViewModel.logger.send(logViewModel.screen.name, OneAreaLogViewModel.POPUP_EVENT)
            alertView = popup
            // Once enabled, the callback receives the next back press ahead of the activity's
            // default handling, and alertView holds the popup that press would concern.
            backPressedCallback.isEnabled = true
        }
    }

    companion object
}
