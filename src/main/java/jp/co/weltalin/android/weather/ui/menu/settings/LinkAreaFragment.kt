package jp.co.weltalin.android.weather.ui.menu.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import decoration.WidgetDividerDecoration
import javax.inject.Inject
import jp.co.weltalin.android.weather.domain.app.MyAreaSyncOnUpdateUseCase
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushAreaBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemPushAreaBinding
import jp.co.weltalin.android.weather.ui.menu.MenuNavigator
import kotlinx.coroutines.launch
import repository.MyAreaRepository
import unnamed.Area
import viewutil.viewBinding

/**
 * The link area page (the menu's LinkArea): one of the first five registered areas is the one
 * synchronised with the account. A tapped area becomes the link, the areas go to the account, and
 * the page closes.
 */
class LinkAreaFragment : SettingsBaseFragment(R.layout.fragment_push_area) {

    private var binding: FragmentPushAreaBinding by viewBinding()

    @Inject
    lateinit var myAreaRepository: MyAreaRepository

    @Inject
    lateinit var myAreaSyncOnUpdateUseCase: MyAreaSyncOnUpdateUseCase

    private val menuViewModel by activityViewModels<MenuNavigator>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        binding = FragmentPushAreaBinding.bind(view)
        binding.menu.itemAnimator = null
        binding.menu.addItemDecoration(WidgetDividerDecoration(activity, R.drawable.divider_settings_menu))
        viewLifecycleOwner.lifecycleScope.launch {
            val areas = myAreaRepository.getAll().take(5)
            val linkId = myAreaRepository.getLinkOrNull()?.id ?: ""
            binding.menu.adapter = LinkAreaAdapter(activity, areas, linkId) { area ->
                lifecycleScope.launch {
                    myAreaRepository.setLinkArea(area.id)
                    myAreaSyncOnUpdateUseCase()
                    menuViewModel.back()
                }
            }
        }
    }

    /** The areas, the link one checked, then the guide. One choice a visit: the rows then stop answering. */
    private class LinkAreaAdapter(
        context: Context,
        val items: List<Area>,
        var selectedId: String,
        private val onItemSelected: (Area) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val inflater = LayoutInflater.from(context)
        private var loaded = false

        override fun getItemCount(): Int = items.size + 1

        override fun getItemViewType(position: Int): Int = if (position < items.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            0 -> PushAreaFragment.AreaViewHolder(ItemPushAreaBinding.inflate(inflater, parent, false))
            else -> PushAreaFragment.DescriptionViewHolder(inflater.inflate(R.layout.item_link_area_guide, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is PushAreaFragment.AreaViewHolder) return
            val item = items[position]
            holder.binding.title.text = item.name
            holder.binding.check.visibility = if (item.id == selectedId) View.VISIBLE else View.INVISIBLE
            holder.binding.root.setOnClickListener {
                if (loaded) return@setOnClickListener
                loaded = true
                selectedId = item.id
                notifyItemRangeChanged(0, items.size)
                onItemSelected(item)
            }
        }
    }
}
