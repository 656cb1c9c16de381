package jp.co.weltalin.android.weather.ui.search

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import java.util.Objects
import jp.co.weltalin.android.weather.type1.databinding.FragmentAreaSearchBinding
import unnamed.ActionLambda
import unnamed.AdapterCollector
import unnamed.AreaListAdapter
import unnamed.AreaSearchAction
import unnamed.AreaSearchBackCallback
import unnamed.AreaSearchFragmentInjector
import unnamed.AreaSearchHandler
import unnamed.AreaSearchLambda
import unnamed.AreaSearchMenuProvider
import unnamed.AreaSearchViewModelProducer
import unnamed.BaseFragment
import unnamed.Checks
import unnamed.CombineLambda
import unnamed.CombinedFlow
import unnamed.CommonUtils
import unnamed.ComponentManagerProvider
import unnamed.ContextFixFlags
import unnamed.CoroutineLaunchers
import unnamed.DebugLogger
import unnamed.DividerDecoration
import unnamed.DrawableResources
import unnamed.EntranceAdapter
import unnamed.FlowCollectors
import unnamed.FragmentComponentHolder
import unnamed.FragmentContextWrapper
import unnamed.FragmentViewSupport
import unnamed.HelperLambda
import unnamed.ImeController
import unnamed.InsetsController30
import unnamed.InsetsController35
import unnamed.InsetsControllerBase
import unnamed.LazyValue
import unnamed.MenuLifecycleContainer
import unnamed.MenuProviderObserver
import unnamed.NavigationChecks
import unnamed.NavigationSupport
import unnamed.PageCategory
import unnamed.PermissionLaunchers
import unnamed.PermissionResultRequest
import unnamed.ResultListenerBridge
import unnamed.ResultListenerLambda
import unnamed.SavedAreaAdapter
import unnamed.ScreenPoint
import unnamed.SearchResultDirections
import unnamed.SearchTopViewModel
import unnamed.SearchViewModelTask
import unnamed.SelectedAreaViewModel
import unnamed.SubmitListCollector
import unnamed.TrackingUtils
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory
import unnamed.ViewModelScopes
import unnamed.VoiceEntranceBinding
import unnamed.VoiceScreen
import unnamed.VoiceScreenAction
import unnamed.VoiceSearchHelper
import unnamed.VoiceSearchHelperObserver

/**
 * 地点検索の入口になる画面.
 *
 * 音声検索と現在地検索の権限要求、履歴削除の確認結果を受け付ける。
 */
class AreaSearchFragment : BaseFragment(2131493212), ComponentManagerProvider {

    /**
     * Set elsewhere and cleared in onDestroyView. startVoiceSearch does nothing while it is null,
     * even when the permission is granted.
     */
    var entranceBinding: VoiceEntranceBinding? = null

    /**
     * Built on the first granted voice search and then reused for the same view. It is cleared in
     * onDestroyView, so the next view builds a new helper whose observer is tied to that view's
     * lifecycle.
     */
    var permissionHelper: VoiceSearchHelper? = null

    var componentContext: FragmentContextWrapper? = null

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a holder set by another
     * thread.
     */
    @Volatile
    var componentManager: FragmentComponentHolder? = null

    /**
     * Read once, when the wrapper is first built. While it is true, getContext keeps returning the
     * wrapper even after super.getContext() becomes null.
     */
    var disableGetContextFix = false

    val componentManagerLock = Any()

    /**
     * Both onAttach overloads may run. This flag makes sure the component is fetched only once.
     */
    var injected = false

    /**
     * Assigned in onViewCreated. hideKeyboard and showAdapter read it, so they need a created
     * view.
     */
    var binding: FragmentAreaSearchBinding by CommonUtils.autoCleared(this)
        private set

    private val areaViewModelLazy = FragmentViewSupport.createViewModelLazy(
        this,
        SelectedAreaViewModel::class,
        AreaSearchViewModelProducer(this, 0),
        AreaSearchViewModelProducer(this, 1),
        AreaSearchViewModelProducer(this, 2),
    )

    private val historyViewModelLazy = FragmentViewSupport.createViewModelLazy(
        this,
        SearchTopViewModel::class,
        AreaSearchViewModelProducer(this, 3),
        AreaSearchViewModelProducer(this, 4),
        AreaSearchViewModelProducer(this, 5),
    )

    /**
     * showAdapter compares against this instance by identity to decide whether back should return
     * to the entrance list.
     */
    var entranceAdapter: RecyclerView.Adapter<*> by CommonUtils.autoCleared(this)
        private set

    /**
     * Enabled only while an adapter other than entranceAdapter is shown.
     */
    private var onBackPressedCallback: OnBackPressedCallback by CommonUtils.autoCleared(this)

    // 録音権限の要求。
    val recordAudioPermission =
        PermissionLaunchers.register(this, "android.permission.RECORD_AUDIO", AreaSearchHandler(this, 2))

    /**
     * Its result listener is registered at the end of onViewCreated, because it needs the view
     * lifecycle owner.
     */
    val locationPermissionRequest =
        PermissionResultRequest(this, "AreaSearchFragment:REQUEST_FINE_LOCATION", AreaSearchLambda(this, 2))

    val historyViewModel: SearchTopViewModel
        get() = historyViewModelLazy.value as SearchTopViewModel

    val areaViewModel: SelectedAreaViewModel
        get() = areaViewModelLazy.value as SelectedAreaViewModel

    /**
     * Re-attaching is allowed only to the same activity. A different activity fails the check
     * before the wrapper is reused.
     */
    override fun onAttach(activity: Activity) {
        mCalled = true
        val contextWrapper = componentContext
        Checks.checkState(
            contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The cast only checks the component type. The result is not kept.
            generatedComponent() as AreaSearchFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as AreaSearchFragmentInjector
        }
    }

    override fun onDestroyView() {
        mCalled = true
        this.entranceBinding = null
        this.permissionHelper = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment get the component context wrapper instead of the plain
        // context.
        return defaultInflater.cloneInContext(FragmentContextWrapper(defaultInflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root view is itself the list, so it is passed to the binding both as root and as
        // recyclerView.
        val recyclerView = view as RecyclerView
        this.binding = FragmentAreaSearchBinding(recyclerView, recyclerView)

        onBackPressedCallback = AreaSearchBackCallback(this, 0)
        // Registered with viewLifecycleOwner, so the callback goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback,
        )

        val hostActivity = requireActivity()
        val decoration = DividerDecoration(hostActivity)
        val drawable = DrawableResources.getDrawable(hostActivity, 2131231216)
        if (drawable != null) {
            decoration.divider = drawable
        }
        binding.recyclerView.addItemDecoration(decoration)

        binding.recyclerView.itemAnimator = null

        // 履歴削除の確認ダイアログからの結果を受け取る。
        val clearHistory = AreaSearchAction(this, 1)
        childFragmentManager.setFragmentResultListener(
            "AreaSearchFragment:REQUEST_KEY_HISTORY_CLEAR",
            viewLifecycleOwner,
            ResultListenerLambda(clearHistory, 19),
        )

        val adapterActivity = requireActivity()
        val savedAreaAdapter = SavedAreaAdapter(
            adapterActivity,
            AreaSearchLambda(this, 3),
            AreaSearchLambda(this, 0),
        )
        FlowCollectors.collectWithLifecycle(
            areaViewModel.savedAreas,
            viewLifecycleOwner,
            SubmitListCollector(4, null, savedAreaAdapter),
        )

        val matchedAreaAdapter = AreaListAdapter(
            adapterActivity,
            AreaSearchHandler(this, 0),
            AreaSearchLambda(this, 1),
        )

        // This is the baseline adapter. While it is shown, the back callback stays disabled.
        entranceAdapter = EntranceAdapter(savedAreaAdapter, matchedAreaAdapter)

        FlowCollectors.collectWithLifecycle(
            areaViewModel.matchedAreas,
            viewLifecycleOwner,
            AdapterCollector(matchedAreaAdapter, this, null, 2),
        )

        // Starts on the entrance adapter, so back is not intercepted at first.
        this.showAdapter(entranceAdapter)

        val historyActivity = requireActivity()
        val historyAdapter = ListHistoryAdapterFactory.create(historyActivity, this)

        // 入力中の文字列と履歴を組み合わせ、表示するアダプターを切り替える。
        val viewModel = areaViewModel
        val combined = CombinedFlow(
            viewModel.queryState,
            viewModel.historyState,
            CombineLambda(3, null, 0),
            1,
        )
        FlowCollectors.collectWithLifecycle(
            combined,
            viewLifecycleOwner,
            AdapterCollector(this, historyAdapter, null, 3),
        )

        // メニューを画面のライフサイクルに合わせて登録する。
        val menuHost = requireActivity()
        val menuProvider = AreaSearchMenuProvider(this)
        val owner = viewLifecycleOwner
        val menuHostHelper = menuHost.menuHostHelper
        // Initialised before lifecycleRegistry is read.
        owner.initialize()
        val lifecycle = owner.lifecycleRegistry
        @Suppress("UNCHECKED_CAST")
        val containers = menuHostHelper.lifecycleContainers as HashMap<Any?, Any?>
        // Any entry under an equal key is removed and its observers cleared first, so the provider
        // is not registered twice when the view is recreated.
        val previous = containers.remove(menuProvider) as MenuLifecycleContainer?
        previous?.clearObservers()
        val observer = MenuProviderObserver(menuHostHelper, menuProvider)
        containers.put(menuProvider, MenuLifecycleContainer(lifecycle, observer))

        // Reading the property creates the view model before the screen view is sent.
        historyViewModel
        TrackingUtils.sendScreenView("search", PageCategory.MAIN)
        val topViewModel = historyViewModel
        val screenParams = topViewModel.screenParams
        // The params are refreshed from the current account state before the links are logged with
        // them.
        screenParams.update(topViewModel.accountState.current())
        topViewModel.viewLogger.logView(
            screenParams.params,
            SearchTopViewModel.LINK_INPUT,
            SearchTopViewModel.LINK_VOICE,
            SearchTopViewModel.LINK_LOCATION,
            SearchTopViewModel.LINK_SAVED_AREA,
            SearchTopViewModel.LINK_HISTORY,
            SearchTopViewModel.LINK_AREA_LIST,
        )

        // 現在地取得の権限要求の結果を受け取る。
        val request = locationPermissionRequest
        // Registered on the request fragment's child manager with its view lifecycle owner. That
        // is why this step must run after the view exists.
        val requestFragment = request.fragment as BaseFragment
        val requestKey = request.requestKey as String
        val resultAction = ActionLambda(request, 26)
        val requestFragmentManager = requestFragment.childFragmentManager
        requestFragmentManager.setFragmentResultListener(
            requestKey,
            requestFragment.viewLifecycleOwner,
            ResultListenerBridge(resultAction, 3),
        )
    }

    /**
     * Double-checked locking. The outer check skips the lock once the holder exists. The inner
     * check stops two racing threads from creating two holders.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            val lock = componentManagerLock
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentHolder(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelFactory {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    /**
     * Does nothing when the fragment is detached or the activity has no window. The controller
     * class is chosen by API level: 35 and up, 30 and up, otherwise the base one.
     */
    fun hideKeyboard() {
        val currentActivity: Activity? = activity
        if (currentActivity != null) {
            val window: Window? = currentActivity.window
            if (window != null) {
                val root = binding.rootView
                val imeController = ImeController(root)
                val sdkInt = Build.VERSION.SDK_INT
                // 8 はソフトキーボード (IME) のインセット種別。
                (
                    if (sdkInt >= 35) {
                        InsetsController35(window, imeController)
                    } else if (sdkInt >= 30) {
                        InsetsController30(window, imeController)
                    } else {
                        InsetsControllerBase(window, imeController)
                    }
                    ).hide(8)
            }
        }
    }

    /**
     * Runs only once. Later calls keep the first wrapper and the first flag value, even if
     * super.getContext() changes.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentContextWrapper(context, this)
            disableGetContextFix = ContextFixFlags.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * 検索文字列で地点の検索を開始し、検索結果画面へ遷移する.
     *
     * @param query 検索文字列
     */
    fun showWeatherFor(query: String) {
        val navController = NavigationSupport.findNavController(this)
        // When the current destination is not this screen, the call returns without searching.
        // This way a repeated call after navigation has started does nothing.
        if (NavigationChecks.isNotCurrentDestination(navController, 2131296257)) {
            return
        }
        val viewModel = areaViewModel
        // Old results are cleared before the new search starts, so the result screen, which
        // collects this flow, does not show the previous query's list.
        viewModel.searchResults.value = null
        CoroutineLaunchers.launchDefault(
            ViewModelScopes.of(viewModel),
            null,
            null,
            SearchViewModelTask(viewModel, query, null, 1),
            3,
        )
        navController.navigate(SearchResultDirections(query))
    }

    fun showAdapter(adapter: RecyclerView.Adapter<*>) {
        // The adapter is only set when it differs, so showing the current adapter again leaves the
        // list untouched.
        if (binding.recyclerView.adapter !== adapter) {
            binding.recyclerView.adapter = adapter
        }

        // 入口以外のアダプターを表示している間は戻るボタンで入口へ戻す。
        onBackPressedCallback.isEnabled = adapter !== this.entranceAdapter
    }

    /**
     * 0 is the granted result. Without the permission, only the permission request is launched,
     * and its result is handled by AreaSearchHandler.
     */
    fun startVoiceSearch() {
        val hostActivity = requireActivity()

        if (CommonUtils.checkSelfPermission(hostActivity, "android.permission.RECORD_AUDIO") == 0) {
            val voiceBinding = this.entranceBinding ?: return
            var helper = this.permissionHelper
            if (helper == null) {
                val micIcon = voiceBinding.micIcon as ImageView
                val resetFailureState = ActionLambda(voiceBinding, 9)
                helper = VoiceSearchHelper()
                helper.context = hostActivity
                helper.micIcon = micIcon
                helper.resetFailureState = resetFailureState
                val screenFactory = HelperLambda(helper, 2)
                helper.voiceScreen = LazyValue(screenFactory)
                val owner = viewLifecycleOwner
                owner.initialize()
                // The helper observes the view lifecycle, not the fragment lifecycle.
                owner.lifecycleRegistry.addObserver(VoiceSearchHelperObserver(helper))
                permissionHelper = helper
            }

            // The voice screen is created on first use through LazyValue.
            val voiceScreen = (helper.voiceScreen as LazyValue<*>).value as VoiceScreen
            val icon = helper.micIcon as View
            Throwable().stackTrace[0].methodName
            Objects.toString(icon)
            val caller = Thread.currentThread().stackTrace[4]
            val center = VoiceScreen.centerOf(icon)

            // When the icon has no center point, the screen is not started and only a log entry is
            // made.
            if (center == null) {
                DebugLogger.log(null, VoiceScreenAction(voiceScreen, 5), 7)
            } else {
                val x = center.x.toFloat()
                val y = center.y.toFloat()
                Throwable().stackTrace[0].methodName
                val startCaller = Thread.currentThread().stackTrace[4]
                voiceScreen.start(ScreenPoint(x, y))
            }
            return
        }
        recordAudioPermission.launch(hostActivity)
    }

    /**
     * Returns null while detached, unless the fix is disabled. Otherwise it always returns the
     * same wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
