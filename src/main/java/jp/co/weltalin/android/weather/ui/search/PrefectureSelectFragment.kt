/*
 * Lists the prefectures of one region and opens the city page for the prefecture the user taps.
 * The region is chosen by matching the regionKey argument against the climeList already held by
 * the activity-scoped view model. The list is filtered again each time climeList changes. The
 * fragment must be built through newInstance, because requireArguments throws when no arguments
 * were set.
 */
package jp.co.weltalin.android.weather.ui.search

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.data.area.search.ClimeListResponse
import jp.co.weltalin.android.weather.type1.R
import unnamed.AnalyzerUtil
import unnamed.BaseFragment

/**
 * The prefectures of one region of the area list (ClimeSelectFragment); one leads to its
 * municipalities.
 */
class PrefectureSelectFragment : BaseFragment(R.layout.fragment_prefecture_select) {

    /**
     * Shared with ClimeSelectFragment, which starts the fetch, so this page does not fetch again.
     */
    private val viewModel: AreaSearchViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root view is itself the list.
        val recyclerView = view as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        val adapter = AreaRowAdapter<ClimeListResponse.Clime>({ it.prefName }) { _, prefecture ->
            (requireActivity() as AreaSearchActivity).showPage(CitySelectFragment.newInstance(prefecture.prefName, prefecture.prefCode))
        }
        // regionKey is the area.key passed by ClimeSelectFragment.
        val regionKey = requireArguments().getString("regionKey")
        // If climeList is null or no region has the given key, submitList receives null instead of
        // a list.
        viewModel.climeList.observe(viewLifecycleOwner) { regions ->
            adapter.submitList(regions?.firstOrNull { it.key == regionKey }?.prefectures)
        }
        recyclerView.adapter = adapter

        AnalyzerUtil.sendScreen("search-area-pref")
    }

    companion object {
        /**
         * Stores the key under "regionKey", the same name that onViewCreated reads back.
         */
        fun newInstance(regionKey: String) = PrefectureSelectFragment().apply { arguments = bundleOf("regionKey" to regionKey) }
    }
}
