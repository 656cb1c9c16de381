/*
 * Shows the widget settings screen: one RecyclerView lists a label section followed by the placed
 * widgets. When the view is created, the fragment binds the layout, builds both adapters and joins
 * them. Binding and adapters are held through autoCleared delegates and set in onViewCreated. The
 * two view models are created lazily by the viewModels delegate.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WidgetSettingsFragment : BaseFragment2(R.layout.fragment_widget) {

    private var binding: FragmentWidgetBinding by autoCleared()

    private val widgetContentViewModel by viewModels<WidgetContentViewModel>()
    private val placedWidgetViewModel by viewModels<PlacedWidgetViewModel>()

    private var placedWidgetLabelAdapter: LabelAdapter by autoCleared()
    private var placedWidgetAdapter: PlacedWidgetAdapter by autoCleared()

    var isFirstLoad = true

    override fun onStart() {
        super.onStart()
        viewLifecycleOwner.lifecycleScope.launch {

        }
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // The layout is inflated through the superclass constructor, so here it is only bound.
        FragmentWidgetBinding.bind(root).let {
            binding = it
            it.recycler.addItemDecoration(DividerDecoration(requireContext(), R.drawable.divider_menu_settings_margin, 1))
            placedWidgetLabelAdapter = LabelAdapter(requireContext())
            // The adapter receives a callback built from the context and this fragment.
            placedWidgetAdapter = PlacedWidgetAdapter(
                requireContext(),
                ContextCallback(requireContext(), this, 21)
            )
            // ConcatAdapter shows the adapters in the order they were added, so the label rows
            // come before the widget rows.
            it.recycler.adapter = ConcatAdapter(
                buildList<RecyclerView.Adapter<out RecyclerView.ViewHolder>> {
                    add(placedWidgetLabelAdapter)
                    add(placedWidgetAdapter)
                }
            )
        }

        // Resolves the view model before the screen view is logged
        val viewModel = placedWidgetViewModel
        // Logged once per view creation, after the list has been set up.
        ScreenLog.sendView("setting-widget", LogParams.EMPTY)
    }

}
