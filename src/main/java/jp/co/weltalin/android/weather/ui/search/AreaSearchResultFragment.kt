/*
 * Shows the areas that matched a search word as a list and makes the tapped one the search result
 * through selectSearch. The list reads searchResults from the AreaSearchViewModel shared across
 * the activity, which the search entrance fills, so this page starts no search itself.
 * onViewCreated needs both the progress bar and the list to be present; if either is missing it
 * throws.
 */
package jp.co.weltalin.android.weather.ui.search

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.type1.R
import unnamed.Area
import unnamed.BaseFragment

/**
 * 検索文字列に一致した地点の一覧. 選んだ地点が検索の結果になる.
 */
class AreaSearchResultFragment : BaseFragment(R.layout.fragment_area_search_result) {

    /**
     * Scoped to the activity, so this page sees the same searchResults value the entrance cleared
     * and then searched into.
     */
    private val areaViewModel: AreaSearchViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // missingId follows the lookup order, so the error names the first view not found.
        var missingId = R.id.progress_bar
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
        if (progressBar != null) {
            missingId = R.id.recycler_view
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            if (recyclerView != null) {
                // Each row shows two lines, the area name above its city name.
                val adapter = AreaRowAdapter<Area>({ it.name + "\n" + it.cityName }) { _, area ->
                    areaViewModel.selectSearch(area)
                }
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
                recyclerView.itemAnimator = null
                recyclerView.adapter = adapter

                // The results come from the shared view model. AreaSearchFragment clears them
                // before opening this page, so the list starts empty (loading) for a new query.
                areaViewModel.searchResults.observe(viewLifecycleOwner) { results ->
                    progressBar.isVisible = results == null
                    // A null value shows the progress bar and also goes to the adapter as the
                    // list; once any list arrives, the bar hides.
                    adapter.submitList(results)
                }
                return
            }
        }
        // 必須のビューが見つからない場合は例外を投げる。
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * The search word is stored in the arguments under the key "query".
         */
        fun newInstance(query: String) = AreaSearchResultFragment().apply { arguments = bundleOf("query" to query) }
    }
}
