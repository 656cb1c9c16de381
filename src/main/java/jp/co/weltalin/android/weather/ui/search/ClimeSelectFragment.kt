package jp.co.weltalin.android.weather.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentClimeSelectBinding
import unnamed.AnalyzerUtil
import unnamed.BaseFragment
import unnamed.DividerDecoration
import unnamed.MenuAdapter
import unnamed.RegionListViewModel
import unnamed.SelectedAreaViewModel
import unnamed.collectWithLifecycle
import unnamed.getDrawableCompat
import unnamed.viewBinding

/**
 * Screen listing top-level areas to add. Areas with children lead to prefecture selection; others
 * go straight to location selection.
 */
@AndroidEntryPoint
class ClimeSelectFragment : BaseFragment(R.layout.fragment_clime_select) {

    private var binding: FragmentClimeSelectBinding by viewBinding()
    private val viewModel: SelectedAreaViewModel by activityViewModels()
    private val areaViewModel: RegionListViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentClimeSelectBinding.bind(view)
        // Activity-scoped view model, so loaded areas are shared with the following selection
        // screens rather than reloaded on each one.
        viewModel.loadAreasIfEmpty()
        val activity = requireActivity()
        val decoration = DividerDecoration(activity).apply {
            // The divider is set only when the drawable resolves. Otherwise the decoration is
            // added without one.
            activity.getDrawableCompat(R.drawable.divider)?.let { setDivider(it) }
        }
        binding.recyclerView.addItemDecoration(decoration)
        val adapter = MenuAdapter(activity) { area ->
            if (area.hasChild) {
                // The key is set before navigate, so it is already in place when the next screen
                // is created.
                areaViewModel.setKey(AreaKey.AddArea)
                findNavController().navigate(ClimeSelectFragmentDirections.actionClimeSelectFragmentToPrefectureSelectFragment(area.key))
            } else {
                areaViewModel.setKey(AreaKey.AddArea)
                findNavController().navigate(ClimeSelectFragmentDirections.actionClimeSelectFragmentToLocationSelectFragment(area.key))
            }
        }
        // Collection is tied to the view lifecycle, so the adapter stops receiving lists once the
        // view is destroyed.
        viewModel.searchResults.collectWithLifecycle(viewLifecycleOwner, adapter::submitList)
        binding.recyclerView.adapter = adapter

        // Makes sure the shared view model exists before the screen is reported.
        areaViewModel
        AnalyzerUtil.sendScreen("search-area")
    }
}
