package jp.co.weltalin.android.weather.ui.search

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.feature.permission.location.FinePermissionRequesterForFragment
import jp.co.weltalin.android.weather.type1.R
import kotlinx.coroutines.flow.combine
import unnamed.AnalyzerUtil
import unnamed.Area
import unnamed.BaseFragment
import unnamed.DebugLogger
import unnamed.RequestDialogFragment
import unnamed.SearchTopViewModel
import unnamed.VoiceEntranceBinding
import unnamed.VoiceScreen
import unnamed.VoiceSearchHelper
import unnamed.VoiceSearchHelperObserver
import viewutil.collectWithLifecycle

/**
 * 地点検索の入口になる画面.
 *
 * 名前での検索(入力中は候補を表示)、音声での検索、現在地からの検索、地域一覧から探す入口と検索履歴を持つ。
 * 音声検索と現在地検索の権限要求、履歴削除の確認結果を受け付ける。
 */
class AreaSearchFragment : BaseFragment(R.layout.fragment_area_search) {

    /** The entrance rows: the current location, and the list of prefectures. */
    enum class Entrance(val label: Int) { CURRENT_LOCATION(R.string.area_search_current_location), AREA_LIST(R.string.area_search_area_list) }

    /**
     * Set with the search bar's menu and cleared in onDestroyView. startVoiceSearch does nothing
     * while it is null, even when the permission is granted.
     */
    var entranceBinding: VoiceEntranceBinding? = null

    /**
     * Built on the first granted voice search and then reused for the same view. It is cleared in
     * onDestroyView, so the next view builds a new helper whose observer is tied to that view's
     * lifecycle.
     */
    var permissionHelper: VoiceSearchHelper? = null

    /**
     * Assigned in onViewCreated. hideKeyboard and showAdapter read it, so they need a created
     * view.
     */
    lateinit var recyclerView: RecyclerView
        private set

    val areaViewModel: AreaSearchViewModel by activityViewModels()

    val historyViewModel: SearchTopViewModel by viewModels()

    /**
     * showAdapter compares against this instance by identity to decide whether back should return
     * to the entrance list: the entrance rows, then the search history and its clear row.
     */
    lateinit var entranceAdapter: RecyclerView.Adapter<*>
        private set

    lateinit var matchedAreaAdapter: AreaRowAdapter<Area>
        private set

    /**
     * Enabled only while an adapter other than entranceAdapter is shown.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    // 録音権限の要求。
    val recordAudioPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        // Granted starts voice search; a denial leaves the entry as it is.
        if (granted) startVoiceSearch()
    }

    /**
     * Its result listener is registered in onViewCreated, because it needs the view lifecycle
     * owner.
     */
    val locationPermissionRequest =
        FinePermissionRequesterForFragment(this, "AreaSearchFragment:REQUEST_FINE_LOCATION") { areaViewModel.selectCurrentArea() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root view is itself the list.
        recyclerView = view as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        onBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = showAdapter(entranceAdapter)
        }
        // Registered with viewLifecycleOwner, so the callback goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        recyclerView.itemAnimator = null

        val entranceRowAdapter = AreaRowAdapter<Entrance>({ getString(it.label) }) { _, entrance ->
            when (entrance) {
                Entrance.CURRENT_LOCATION -> {
                    locationPermissionRequest.request()
                    historyViewModel.logger.log(SearchTopViewModel.HERE_BTN)
                }
                Entrance.AREA_LIST -> {
                    (requireActivity() as AreaSearchActivity).showPage(ClimeSelectFragment())
                    historyViewModel.logger.log(SearchTopViewModel.AREALIST_BTN)
                }
            }
        }
        entranceRowAdapter.submitList(Entrance.entries)

        // 履歴削除の確認ダイアログからの結果を受け取る。
        childFragmentManager.setFragmentResultListener(
            "AreaSearchFragment:REQUEST_KEY_HISTORY_CLEAR",
            viewLifecycleOwner,
        ) { _, result -> if (result.getBoolean("KEY_RESULT")) areaViewModel.clearHistory() }

        // The areas chosen before: a tap chooses the area again.
        val historyAdapter = AreaRowAdapter<Area>({ it.name }) { position, area ->
            areaViewModel.saveSelectedArea(area)
            // The logged position is 1-based, so index 0 logs position 1.
            historyViewModel.logger.log(SearchTopViewModel.SRCHHIST_HISTORY.withPosition(position + 1))
        }
        // Below the history, its clear row asks before the history is cleared.
        val historyClearAdapter = AreaRowAdapter<Int>({ getString(it) }) { _, _ ->
            val fragmentManager = childFragmentManager
            // Showing a dialog after state is saved would throw, and the tag lookup keeps repeated
            // taps from stacking a second clear dialog.
            if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("SearchHistoryClearDialog") == null) {
                RequestDialogFragment().apply {
                    arguments = bundleOf("KEY_REQUEST" to "AreaSearchFragment:REQUEST_KEY_HISTORY_CLEAR")
                }.show(fragmentManager, "SearchHistoryClearDialog")
            }
            historyViewModel.logger.log(SearchTopViewModel.SRCHHIST_DELHIST)
        }
        entranceAdapter = ConcatAdapter(entranceRowAdapter, historyAdapter, historyClearAdapter)

        matchedAreaAdapter = AreaRowAdapter({ it.name }) { position, area ->
            areaViewModel.selectSearch(area)
            historyViewModel.logger.log(SearchTopViewModel.RESULT_SUGGEST.withPosition(position + 1))
        }
        areaViewModel.suggestions.observe(viewLifecycleOwner) { matchedAreaAdapter.submitList(it) }

        // Starts on the entrance adapter, so back is not intercepted at first.
        showAdapter(entranceAdapter)

        // 入力中の文字列と履歴を組み合わせ、表示するアダプターを切り替える。
        combine(areaViewModel.queryState, areaViewModel.historyState) { query, history -> query to history }
            .collectWithLifecycle(viewLifecycleOwner) { (query, history) ->
                historyAdapter.submitList(history)
                historyClearAdapter.submitList(if (history.isEmpty()) emptyList() else listOf(R.string.search_history_clear))
                showAdapter(if (query.isNullOrEmpty()) entranceAdapter else matchedAreaAdapter)
            }

        // 検索欄をメニューとして画面のライフサイクルに合わせて登録する。
        requireActivity().addMenuProvider(AreaSearchMenuProvider(), viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Reading the property creates the view model before the screen view is sent.
        historyViewModel
        AnalyzerUtil.sendScreen("search")
        val topViewModel = historyViewModel
        val screenParams = topViewModel.searchEvents
        // The params are refreshed from the current account state before the links are logged with
        // them.
        screenParams.setLogin(topViewModel.analytics.isLogin())
        topViewModel.logger.logView(
            screenParams.params,
            SearchTopViewModel.H_NAV_SEARCH,
            SearchTopViewModel.H_NAV_VOICE,
            SearchTopViewModel.HERE_BTN,
            SearchTopViewModel.SRCHHIST_HISTORY,
            SearchTopViewModel.SRCHHIST_DELHIST,
            SearchTopViewModel.AREALIST_BTN,
        )

        // 現在地取得の権限要求の結果を受け取る。
        locationPermissionRequest.register()
    }

    /** The search field: typing shows matching areas, submitting searches the word. */
    inner class AreaSearchMenuProvider : MenuProvider, SearchView.OnQueryTextListener {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_area_search, menu)
            val searchView = menu.findItem(R.id.action_search).actionView as SearchView
            searchView.queryHint = getString(R.string.area_search_hint)
            searchView.setIconifiedByDefault(false)
            searchView.setOnQueryTextListener(this)
            // The mic beside the search field starts the voice search.
            val micIcon = menu.findItem(R.id.action_voice).actionView as ImageView
            micIcon.setOnClickListener { startVoiceSearch() }
            entranceBinding = VoiceEntranceBinding(micIcon)
        }

        override fun onMenuItemSelected(menuItem: MenuItem) = false

        override fun onQueryTextChange(newText: String): Boolean {
            // The entrance or the matches follow the word (the combined collector above).
            areaViewModel.setSearchWord(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            hideKeyboard()
            showWeatherFor(query)
            return true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.entranceBinding = null
        this.permissionHelper = null
    }

    /**
     * Does nothing when the fragment is detached.
     */
    fun hideKeyboard() {
        val imm = activity?.getSystemService(InputMethodManager::class.java) ?: return
        imm.hideSoftInputFromWindow(recyclerView.windowToken, 0)
    }

    /**
     * 検索文字列で地点の検索を開始し、検索結果画面へ遷移する.
     *
     * @param query 検索文字列
     */
    fun showWeatherFor(query: String) {
        // When this screen is not shown, the call returns without searching. This way a repeated
        // call after the result screen has opened does nothing.
        if (!isResumed) {
            return
        }
        val viewModel = areaViewModel
        // Old results are cleared before the new search starts, so the result screen does not
        // show the previous query's list.
        viewModel.searchResults.value = null
        viewModel.search(query)
        (requireActivity() as AreaSearchActivity).showPage(AreaSearchResultFragment.newInstance(query))
    }

    fun showAdapter(adapter: RecyclerView.Adapter<*>) {
        // The adapter is only set when it differs, so showing the current adapter again leaves the
        // list untouched.
        if (recyclerView.adapter !== adapter) {
            recyclerView.adapter = adapter
        }

        // 入口以外のアダプターを表示している間は戻るボタンで入口へ戻す。
        onBackPressedCallback.isEnabled = adapter !== this.entranceAdapter
    }

    /**
     * Without the permission, only the permission request is launched, and its result starts the
     * voice search when granted.
     */
    fun startVoiceSearch() {
        val hostActivity = requireActivity()

        if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            val voiceBinding = this.entranceBinding ?: return
            var helper = this.permissionHelper
            if (helper == null) {
                val micIcon = voiceBinding.micIcon
                val resetFailureState = { voiceBinding.micIcon.isActivated = false }
                helper = VoiceSearchHelper()
                helper.context = hostActivity
                helper.micIcon = micIcon
                helper.resetFailureState = resetFailureState
                val screenFactory = VoiceControllerFactory(helper)
                helper.voiceScreen = lazy(screenFactory)
                // The helper observes the view lifecycle, not the fragment lifecycle.
                viewLifecycleOwner.lifecycle.addObserver(VoiceSearchHelperObserver(helper))
                permissionHelper = helper
            }

            // The voice screen is created on first use through the lazy value.
            val voiceScreen = helper.voiceScreen.value
            helper.micIcon = voiceBinding.micIcon
            helper.resetFailureState = { voiceBinding.micIcon.isActivated = false }
            val icon = helper.micIcon
            val center = VoiceScreen.centerOf(icon)

            // When the icon has no center point, the screen is not started and only a log entry is
            // made.
            if (center == null) {
                DebugLogger.log("voice search: the mic icon has no center")
            } else {
                voiceScreen.start(PointF(center.x.toFloat(), center.y.toFloat()))
            }
            return
        }
        recordAudioPermission.launch(Manifest.permission.RECORD_AUDIO)
    }
}
