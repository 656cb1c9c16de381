package jp.co.weltalin.android.weather.ui.search

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.type1.R
import unnamed.BaseFragment

/**
 * The prefectures, in code order (01 Hokkaido to 47 Okinawa); one leads to its municipalities.
 */
class PrefectureSelectFragment : BaseFragment(R.layout.fragment_prefecture_select) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root view is itself the list.
        val recyclerView = view as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        val adapter = AreaRowAdapter<String>({ it }) { position, name ->
            // The prefecture's code is its place in the list, two digits.
            val prefCode = "%02d".format(position + 1)
            (requireActivity() as AreaSearchActivity).showPage(CitySelectFragment.newInstance(name, prefCode))
        }
        adapter.submitList(resources.getStringArray(R.array.prefecture_names).toList())
        recyclerView.adapter = adapter
    }
}
