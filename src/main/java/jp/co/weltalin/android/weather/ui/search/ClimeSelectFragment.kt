/*
 * Shows the region list held by the activity-scoped AreaSearchViewModel and sends a tapped region
 * to its prefecture page, or, when the region has no children, straight to the city page of its
 * first prefecture.
 */
package jp.co.weltalin.android.weather.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.type1.R
import unnamed.AnalyzerUtil
import unnamed.BaseFragment
import unnamed.ClimeResponse

class ClimeSelectFragment : BaseFragment(R.layout.fragment_clime_select) {

    /**
     * Scoped to the activity, so PrefectureSelectFragment reads the same climeList that this page
     * loads.
     */
    private val viewModel: AreaSearchViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root view is itself the list.
        val recyclerView = view as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Starts the load each time the view is created; the list appears when climeList is
        // observed below.
        viewModel.fetchClimeList()
        val activity = requireActivity() as AreaSearchActivity
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        val adapter = AreaRowAdapter<ClimeResponse>({ it.title }) { _, area ->
            if (area.hasChild) {
                activity.showPage(PrefectureSelectFragment.newInstance(area.key))
            } else {
                // first() throws on an empty list, so a region without children must still hold at
                // least one prefecture.
                val prefecture = area.prefectures.first()
                activity.showPage(CitySelectFragment.newInstance(prefecture.prefName, prefecture.prefCode))
            }
        }
        viewModel.climeList.observe(viewLifecycleOwner, adapter::submitList)
        recyclerView.adapter = adapter

        AnalyzerUtil.sendScreen("search-area")
    }
}
