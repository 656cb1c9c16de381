/*
 * Shows a list of areas for choosing the weather alert area, with a footer row after the areas.
 * The view is built in onViewCreated from the area repository and the stored area id. Tapping a
 * row saves the id, calls PushSettingUpdater.update(), marks the new row and blocks further taps.
 * It then pops back 500 ms later through the main-thread handler, and onDestroyView cancels that
 * pending pop.
 */
package jp.co.weltalin.android.weather.ui.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import analytics.ScreenTracker
import container.AppContainer as WeatherApp
import data.AreaRepository
import data.AreaRepositoryImpl
import data.PreferenceRepository
import data.Preferences
import databinding.FragmentPushAreaBinding
import databinding.ItemAreaBinding
import databinding.ItemNotFoundLeafBinding
import decoration.DividerDecoration
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.util.extension.autoCleared
import unnamed.Area
import push.PushSettingUpdater
import viewmodel.PushViewModel

class PushAreaFragment : Fragment(R.layout.fragment_push_area) {

    private val viewModel: PushViewModel by viewModels()

    private var binding: FragmentPushAreaBinding by autoCleared()

    private var adapter: PushAreaAdapter by autoCleared()

    private val preferences: PreferenceRepository by lazy { Preferences(WeatherApp.instance) }

    private val areaRepository: AreaRepository by lazy { AreaRepositoryImpl(WeatherApp.instance) }

    /**
     * Main-looper handler for the delayed back navigation; anything still queued is dropped in
     * onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        // Clearing pending callbacks stops a delayed popBackStack from running after this view has
        // been torn down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()

        binding = FragmentPushAreaBinding.bind(view)

        // With no item animator, the range refresh after a selection redraws the rows without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                activity,
                R.drawable.item_divider_line,
                2,
                4,
                0,
            )
        )

        // The selection callback reads the adapter property, which is assigned on this same line
        // before any row can be tapped.
        adapter = PushAreaAdapter(
            context = activity,
            areaList = areaRepository.getAreaList(),
            areaId = preferences.getWeatherAlertAreaId(),
            onAreaSelected = {
                preferences.setWeatherAlertAreaId(it.id)
                PushSettingUpdater.update()

                val areaCount = adapter.areaList.size

                adapter.apply {
                    areaId = it.id
                    clicksDisabled = true
                    // Only area rows are rebound: with 5 areas, positions 0 to 4 refresh and the
                    // footer at position 5 is left alone.
                    notifyItemRangeChanged(0, areaCount)
                }

                val navController = findNavController()
                handler.postDelayed(
                    { navController.popBackStack() },
                    500,
                )
            },
        )
        binding.recyclerView.adapter = adapter

        // Accessing the view model creates it for this fragment
        viewModel
        ScreenTracker.track("setting-notice-location")
    }

    private class AreaViewHolder(
        val binding: ItemAreaBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * areaId and clicksDisabled are mutable and read on every bind, so changing them has no
     * visible effect until rows are rebound.
     */
    private class PushAreaAdapter(
        context: FragmentActivity,
        val areaList: List<Area>,
        var areaId: String,
        val onAreaSelected: (area: Area) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val inflater = LayoutInflater.from(context)

        var clicksDisabled = false

        // One row per area plus a trailing footer row
        override fun getItemCount(): Int = areaList.size + 1

        /**
         * Positions below areaList.size are area rows (type 0) and the rest is the footer (type
         * 1). With 3 areas, positions 0 to 2 are type 0 and position 3 is type 1. An empty list
         * shows only the footer.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < areaList.size) {
                0
            } else {
                1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                AreaViewHolder(
                    ItemAreaBinding.bind(inflater.inflate(R.layout.item_area, parent, false))
                )
            } else {
                FooterViewHolder(
                    ItemNotFoundLeafBinding.bind(inflater.inflate(R.layout.item_not_found_leaf, parent, false))
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Footer holders carry no per-position data, so nothing is bound for them.
            if (holder is AreaViewHolder) {
                val area = areaList[position]

                holder.binding.apply {
                    title.text = area.name
                    // INVISIBLE rather than GONE keeps the check mark's space in the layout for
                    // unselected rows.
                    check.visibility = if (area.id == areaId) View.VISIBLE else View.INVISIBLE

                    root.run {
                        // Holders are recycled, so each bind must set or clear the listener. Once
                        // clicks are disabled, rebound rows lose their listener, so a second tap
                        // during the 500 ms wait cannot select another area.
                        if (clicksDisabled) {
                            setOnClickListener(null)
                            isClickable = false
                        } else {
                            setOnClickListener { onAreaSelected.invoke(area) }
                        }
                    }
                }
            }
        }
    }

    /**
     * The footer binding is used only to inflate its root view; no fields are kept.
     */
    private class FooterViewHolder(
        binding: ItemNotFoundLeafBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
