package jp.co.weltalin.android.weather.ui.search

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.feature.permission.location.FinePermissionRequesterForFragment
import jp.co.weltalin.android.weather.type1.R
import unnamed.Area
import unnamed.BaseFragment

/**
 * 地点検索の入口になる画面.
 *
 * 名前での検索(入力中は候補を表示)、現在地からの検索、地域一覧から探す入口を持つ。
 * 現在地検索の権限要求の結果を受け付ける。
 */
class AreaSearchFragment : BaseFragment(R.layout.fragment_area_search) {

    /** The entrance rows: the current location, and the list of prefectures. */
    enum class Entrance(val label: Int) { CURRENT_LOCATION(R.string.area_search_current_location), AREA_LIST(R.string.area_search_area_list) }

    /**
     * Assigned in onViewCreated. hideKeyboard and showAdapter read it, so they need a created
     * view.
     */
    lateinit var recyclerView: RecyclerView
        private set

    val areaViewModel: AreaSearchViewModel by activityViewModels()

    /**
     * showAdapter compares against this instance by identity to decide whether back should return
     * to the entrance list.
     */
    lateinit var entranceAdapter: AreaRowAdapter<Entrance>
        private set

    lateinit var matchedAreaAdapter: AreaRowAdapter<Area>
        private set

    /**
     * Enabled only while an adapter other than entranceAdapter is shown.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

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

        entranceAdapter = AreaRowAdapter({ getString(it.label) }) { _, entrance ->
            when (entrance) {
                Entrance.CURRENT_LOCATION -> locationPermissionRequest.request()
                Entrance.AREA_LIST -> (requireActivity() as AreaSearchActivity).showPage(PrefectureSelectFragment())
            }
        }
        entranceAdapter.submitList(Entrance.entries)

        matchedAreaAdapter = AreaRowAdapter({ it.name }) { _, area -> areaViewModel.selectSearch(area) }
        areaViewModel.suggestions.observe(viewLifecycleOwner) { matchedAreaAdapter.submitList(it) }

        // Starts on the entrance adapter, so back is not intercepted at first.
        showAdapter(entranceAdapter)

        // 検索欄をメニューとして画面のライフサイクルに合わせて登録する。
        requireActivity().addMenuProvider(SearchMenuProvider(), viewLifecycleOwner, Lifecycle.State.RESUMED)

        // 現在地取得の権限要求の結果を受け取る。
        locationPermissionRequest.register()
    }

    /** The search field: typing shows matching areas, submitting searches the word. */
    inner class SearchMenuProvider : MenuProvider, SearchView.OnQueryTextListener {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_area_search, menu)
            val searchView = menu.findItem(R.id.action_search).actionView as SearchView
            searchView.queryHint = getString(R.string.area_search_hint)
            searchView.setIconifiedByDefault(false)
            searchView.setOnQueryTextListener(this)
        }

        override fun onMenuItemSelected(menuItem: MenuItem) = false

        override fun onQueryTextChange(newText: String): Boolean {
            areaViewModel.setSearchWord(newText)
            showAdapter(if (newText.isEmpty()) entranceAdapter else matchedAreaAdapter)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            hideKeyboard()
            showWeatherFor(query)
            return true
        }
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
}
