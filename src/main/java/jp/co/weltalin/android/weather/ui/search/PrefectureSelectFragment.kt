package jp.co.weltalin.android.weather.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPrefectureSelectBinding
import unnamed.AnalyzerUtil
import unnamed.BaseFragment
import unnamed.DividerDecoration
import unnamed.MenuAdapter
import unnamed.PrefListViewModel
import unnamed.PrefectureSelectFragmentArgs
import unnamed.SelectedAreaViewModel
import unnamed.collectWithLifecycleAndArg
import unnamed.getDrawableCompat
import unnamed.viewBinding

@AndroidEntryPoint
class PrefectureSelectFragment : BaseFragment(R.layout.fragment_prefecture_select) {

    private var binding: FragmentPrefectureSelectBinding by viewBinding()
    private val viewModel: SelectedAreaViewModel by activityViewModels()
    /**
     * regionKey is the area.key passed by ClimeSelectFragment's navigation action.
     */
    private val args: PrefectureSelectFragmentArgs by navArgs()
    private val prefectureViewModel: PrefListViewModel by activityViewModels()
    /**
     * Lists the areas under one region and always continues to location selection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPrefectureSelectBinding.bind(view)
        viewModel.loadAreasIfEmpty()
        val activity = requireActivity()
        val decoration = DividerDecoration(activity).apply {
            activity.getDrawableCompat(R.drawable.divider)?.let { setDivider(it) }
        }
        binding.recyclerView.addItemDecoration(decoration)
        val adapter = MenuAdapter(activity) { area ->
            if (area.hasChild) {
                // The key is set before navigate, so it is already in place when the location
                // screen is created.
                prefectureViewModel.setKey(AreaKey.AddArea)
                findNavController().navigate(
                    PrefectureSelectFragmentDirections.actionPrefectureSelectFragmentToLocationSelectFragment(
                        area.key))
            } else {
                prefectureViewModel.setKey(AreaKey.AddArea)
                findNavController().navigate(
                    PrefectureSelectFragmentDirections.actionPrefectureSelectFragmentToLocationSelectFragment(
                        area.key))
            }
        }
        // Read once here so each emission is filtered against the same region.
        val regionKey = args.regionKey
        viewModel.searchResults.collectWithLifecycleAndArg(viewLifecycleOwner) {
            // Every emission of the full results is narrowed to the entries under regionKey before
            // being shown.
            adapter.submitList(viewModel.findSearchResults(it, regionKey))
        }
        binding.recyclerView.adapter = adapter

        // Makes sure the shared view model exists before the screen is reported.
        prefectureViewModel
        AnalyzerUtil.sendScreen("search-area-pref")
    }
}
