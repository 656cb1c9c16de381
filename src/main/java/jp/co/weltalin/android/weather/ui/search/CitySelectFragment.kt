/*
 * Lists the cities of one prefecture next to an index of kana headings. Tapping a city saves it as
 * the selected area, and tapping a heading scrolls the city list to the first city under that
 * heading. The city list lives in the view model shared across the activity, so it is kept between
 * visits and is loaded again only for another prefecture or an empty list. One observer drives the
 * progress bar, the city rows and the headings together.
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
import jis.JisInfo
import jp.co.weltalin.android.weather.type1.R
import mapper.toArea
import unnamed.BaseFragment

/**
 * 都道府県コードから市区町村の[RecyclerView]を表示する
 */
class CitySelectFragment : BaseFragment(R.layout.fragment_city_select) {

    private val areaViewModel: AreaSearchViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var missingId = R.id.area_list
        val areaList = view.findViewById<RecyclerView>(R.id.area_list)
        if (areaList != null) {
            missingId = R.id.progress_bar
            val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
            if (progressBar != null) {
                missingId = R.id.recycler_view
                val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
                if (recyclerView != null) {
                    // 読み込み済みの都道府県と異なるか、一覧が空なら読み込み直す。
                    val viewModel = areaViewModel
                    val prefCode = requireArguments().getString("prefCode").orEmpty()
                    // The activity title comes from the arguments set by newInstance.
                    requireActivity().title = requireArguments().getString("title")
                    val cities = viewModel.cityList
                    // For example, if the list was loaded for prefecture A and this page opens for
                    // B, the codes differ and a new load starts; opening A again with the list
                    // filled reuses it.
                    if (viewModel.selectedPrefCode != prefCode || cities.value.isNullOrEmpty()) {
                        // Clearing first means the observer sees no list while loading.
                        cities.value = null
                        // Until selectedPrefCode is set again, every visit sees a code that
                        // differs from it and starts a new load.
                        viewModel.selectedPrefCode = null
                        viewModel.fetchPrefectureJisInfo(prefCode)
                    }

                    // Kept in a local variable so that the index taps can scroll this list.
                    val linearLayoutManager = LinearLayoutManager(requireContext())
                    recyclerView.layoutManager = linearLayoutManager
                    recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))

                    // A tapped city is turned into an Area before it is saved.
                    val adapter = AreaRowAdapter<JisInfo>({ it.jisName }) { _, city -> viewModel.saveSelectedArea(city.toArea()) }

                    val indexAdapter = AreaRowAdapter<String>({ it }) { _, row ->
                        val position = adapter.items.indexOfFirst { it.kanaIndex == row }
                        // An offset of 0 puts that city at the top of the list; a result of -1 is
                        // ignored.
                        if (position >= 0) linearLayoutManager.scrollToPositionWithOffset(position, 0)
                    }
                    areaList.layoutManager = LinearLayoutManager(requireContext())

                    recyclerView.adapter = adapter
                    areaList.adapter = indexAdapter

                    // One observer feeds both the city list and its index from the same value.
                    cities.observe(viewLifecycleOwner) { list ->
                        progressBar.isVisible = list == null
                        adapter.submitList(list)
                        // distinct keeps the first-seen order, so the headings follow the city
                        // order: kanaIndex values A, A, K, S, S give A, K, S. A null list gives no
                        // headings.
                        indexAdapter.submitList(list.orEmpty().map { it.kanaIndex }.distinct())
                    }
                    return
                }
            }
        }
        // 必須のビューが見つからない場合は例外を投げる。
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * The title and the prefecture code are passed in the arguments, which onViewCreated
         * reads.
         */
        fun newInstance(title: String, prefCode: String) =
            CitySelectFragment().apply { arguments = bundleOf("title" to title, "prefCode" to prefCode) }
    }
}
