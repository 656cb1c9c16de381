/*
 * Shows a settings page that lists up to five saved areas, followed by one guide row, and lets the
 * user choose one area as the linked area. Tapping a row checks it, locks every row against
 * further taps, stores the link, runs the area sync use case and then navigates back. View and
 * click events are sent through LogViewModel's logger. A permission-result launcher is also
 * registered; it logs the account in or out depending on the answer and then navigates back after
 * a delay.
 */
package jp.co.weltalin.android.weather.ui.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import account.AccountRepository
import decoration.WidgetDividerDecoration
import io.reactivex.disposables.CompositeDisposable
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.domain.app.MyAreaSyncOnUpdateUseCase
import jp.co.weltalin.android.weather.feature.log.LogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentLinkAreaBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemAreaBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemLinkAreaGuideBinding
import jp.co.weltalin.android.weather.ui.menu.MenuNavigator
import jp.co.weltalin.android.weather.util.extension.autoCleared
import kotlinx.coroutines.launch
import unnamed.Area
import repository.MyAreaRepository

class LinkAreaFragment : Fragment(R.layout.fragment_link_area) {

    private var binding by autoCleared<FragmentLinkAreaBinding>()
    private val viewModel: LogViewModel by viewModels()
    private val menuViewModel by activityViewModels<MenuNavigator>()
    private var adapter by autoCleared<LinkAreaAdapter>()
    private val areaRepository: MyAreaRepository by lazy { AppGraph.get(MyAreaRepository::class.java) }
    /**
     * Cleared in onDestroyView, so anything added here ends together with the view rather than the
     * fragment.
     */
    private val disposables = CompositeDisposable()

    /**
     * Registered as a field initializer because AndroidX only allows registerForActivityResult
     * before the fragment is started. A granted permission logs out, a denied one logs in, and
     * both outcomes schedule the delayed back navigation.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        val accountRepository = AppGraph.get(AccountRepository::class.java)
        if (isGranted) {
            lifecycleScope.launch { accountRepository.logout() }
        } else {
            // When the fragment is no longer attached, login is skipped, but the restart below is
            // still scheduled.
            activity?.let { accountRepository.login(it) }
        }
        scheduleRestart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireActivity()

        binding = FragmentLinkAreaBinding.bind(view)
        // With no item animator, the checkmark moves without a change animation when the rows are
        // rebound.
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.addItemDecoration(
            WidgetDividerDecoration(
                context,
                R.drawable.vector_sep_guide,
                2,
                4,
                0
            )
        )
        // The adapter is built inside the view's coroutine, so the list appears only after the
        // repository reads finish. If the view is destroyed first, the coroutine is cancelled and
        // no adapter is attached.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter = LinkAreaAdapter(
                context = context,
                items = areaRepository.getAll().take(5),
                selectedId = areaRepository.getLinkOrNull()?.id ?: "",
                onItemSelected = { area: Area ->
                    adapter.selectedId = area.id
                    adapter.loaded = true
                    adapter.notifyItemRangeChanged(0, adapter.items.size)
                    // The chosen area becomes the link, the areas go to the account, then the page closes.
                    lifecycleScope.launch {
                        // The link is stored before the sync runs, and back navigation waits for
                        // both. This uses the fragment's scope rather than the view's, so the work
                        // can outlive the view.
                        areaRepository.setLinkArea(area.id)
                        AppGraph.get(MyAreaSyncOnUpdateUseCase::class.java)()
                        menuViewModel.back()
                    }
                    viewModel.logger.sendClick(LogViewModel.AREA_LINK)
                }
            )
            binding.recyclerView.setAdapter(adapter)
        }
        viewModel.subscribeExperiment("setting-sync-location")
        viewModel.logger.sendView(viewModel.pageParams.map, LogViewModel.AREA_LINK)
    }

    private class LinkAreaAdapter(
        context: FragmentActivity,
        val items: List<Area>,
        var selectedId: String,
        private val onItemSelected: (Area) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The extra position is the guide footer, so five areas give six rows.
         */
        override fun getItemCount(): Int = items.size + 1

        /**
         * Area rows get type 0 and the last position gets type 1. For example, with 3 areas,
         * positions 0 to 2 are type 0 and position 3 is type 1.
         */
        override fun getItemViewType(position: Int): Int = if (position < items.size) {
            0
        } else {
            1
        }

        /**
         * Set once a selection is made. Every later bind then strips the row's click listener, so
         * a second area can't be chosen while the save is running.
         */
        var loaded = false

        private val inflater = LayoutInflater.from(context)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The footer holder has nothing to bind.
            if (holder is ItemViewHolder) {
                val item = items[position]
                holder.binding.title.text = item.name
                // Only the row whose id equals selectedId shows the check.
                holder.binding.check.visibility = when (item.id) {
                    selectedId -> View.VISIBLE
                    else -> View.GONE
                }
                holder.binding.root.apply {
                    when {
                        loaded -> {
                            setOnClickListener(null)
                            isClickable = false
                        }
                        else ->
                            setOnClickListener { onItemSelected(item) }
                    }
                }
            }
        }

        /**
         * Any view type other than 0 gets the footer layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            0 -> {
                val binding = ItemAreaBinding.bind(
                    inflater.inflate(R.layout.item_area, parent, false)
                )
                ItemViewHolder(binding)
            }
            else -> {
                val binding = ItemLinkAreaGuideBinding.bind(
                    inflater.inflate(R.layout.item_link_area_guide, parent, false)
                )
                FooterViewHolder(binding)
            }
        }
    }

    private class ItemViewHolder(val binding: ItemAreaBinding) : RecyclerView.ViewHolder(binding.root)
    private class FooterViewHolder(binding: ItemLinkAreaGuideBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Declaring the extension in the companion keeps it private to this class, and it can still be
     * called from the launcher callback with the fragment as its receiver.
     */
    companion object {
        // Runs the navigation task on the main thread after a short delay.
        private fun LinkAreaFragment.scheduleRestart() {
            // The navigator is looked up now, while the fragment is still attached, rather than
            // when the delayed task runs.
            val navigator = menuViewModel
            Handler(Looper.getMainLooper()).postDelayed({ navigator.back() }, 500L)
        }
    }
}
