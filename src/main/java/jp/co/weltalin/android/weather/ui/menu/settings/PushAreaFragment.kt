/*
 * Shows the saved areas as a list in which the area chosen for push notifications carries a check
 * mark, and lets the user pick another. onViewCreated loads every area and the selected id in a
 * coroutine, then builds the adapter with a click callback. That callback stores the new id and
 * refreshes the push subscription, while the adapter moves the check mark itself. The adapter
 * lists the area rows first and one description row last.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import repository.MyAreaRepository
import decoration.WidgetDividerDecoration
import unnamed.Area
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.feature.log.LogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushAreaBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemPushAreaBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemPushAreaDescriptionBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewutil.viewBinding

class PushAreaFragment : SettingsBaseFragment(R.layout.fragment_push_area) {

    private var binding: FragmentPushAreaBinding by viewBinding()
    private var adapter: PushAreaAdapter by viewBinding()
    private val prefsService by lazy { UserSettings.instance }

    @Inject
    lateinit var myAreaRepository: MyAreaRepository

    private val viewModel: LogViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        binding = FragmentPushAreaBinding.bind(view)

        // With no item animator, the full-range rebind after a click swaps the check marks without
        // the default change animation.
        binding.menu.itemAnimator = null
        binding.menu.addItemDecoration(WidgetDividerDecoration(activity, R.drawable.divider_settings_menu))

        // The coroutine runs in the view's lifecycle scope, so it is cancelled with the view. The
        // list shows nothing until the areas load and the adapter is attached.
        viewLifecycleOwner.lifecycleScope.launch {
            val areas = myAreaRepository.getAll()
            val areaId = prefsService.getSelectedAreaId()
            adapter = PushAreaAdapter(activity, areas, areaId) { area ->
                prefsService.setSelectedAreaId(area.id)
                // The push topics follow the new area, as after a condition is changed.
                PushSubscription.setDirty()
                PushSubscription.updateSubscriptionIfNeed()
            }
            binding.menu.adapter = adapter
        }
        // The experiment subscription and the view log are sent on each view creation, without
        // waiting for the area load.
        viewModel.subscribeExperiment("setting-notice-location")
        viewModel.sendViewLog()
    }

    class PushAreaAdapter(
        context: Context,
        areaList: List<Area>,
        areaId: String,
        private val onAreaClick: (Area) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater = LayoutInflater.from(context)
        private val areas = areaList
        /**
         * A local copy of the selection, changed on click and never read again from settings.
         */
        private var selectedAreaId = areaId

        /**
         * Read only at bind time, so a change affects only rows bound after it.
         */
        var clicksDisabled = false

        // One row per area, followed by a single description row
        override fun getItemCount(): Int = areas.size + 1

        override fun getItemViewType(position: Int): Int {
            return when {
                // With three areas, positions 0 to 2 are type 0 and position 3 is type 1. An empty
                // list yields only the description row.
                position < areas.size -> 0
                else -> 1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType) {
                0 -> AreaViewHolder(ItemPushAreaBinding.inflate(inflater, parent, false))
                else -> DescriptionViewHolder(ItemPushAreaDescriptionBinding.inflate(inflater, parent, false).root)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The description row has no data to bind.
            if (holder !is AreaViewHolder) return
            val area = areas[position]
            with(holder.binding) {
                title.text = area.name
                // INVISIBLE keeps the mark's space, so titles stay aligned across rows.
                check.visibility = when(area.id == selectedAreaId) {
                    true -> View.VISIBLE
                    else -> View.INVISIBLE
                }
                root.apply {
                    if (clicksDisabled) {
                        setOnClickListener(null)
                        isClickable = false
                    } else {
                        setOnClickListener {
                            onAreaClick(area)
                            // Rebinds the area rows so the check mark moves to the chosen area.
                            selectedAreaId = area.id
                            // The range stops before index areas.size, so the description row is
                            // not rebound.
                            notifyItemRangeChanged(0, areas.size)
                        }
                    }
                }
            }
        }
    }

    class AreaViewHolder(val binding: ItemPushAreaBinding) : RecyclerView.ViewHolder(binding.root)

    class DescriptionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
