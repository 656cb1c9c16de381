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
import androidx.recyclerview.widget.RecyclerView
import callback.ResultCallback
import contract.ResultContract
import decoration.DividerDecoration
import container.AppContainer
import disposable.DisposableBag
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentLinkAreaBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemAreaBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemLinkAreaGuideBinding
import jp.co.weltalin.android.weather.util.extension.autoCleared
import jp.co.weltalin.android.weather.util.extension.observeEvent
import jp.co.weltalin.android.yas.core.FragmentNavigation
import launcher.ResultLauncher
import unnamed.Area
import navigation.NavigationTask
import observer.FragmentObserver
import repository.AreaRepository
import repository.AreaRepositoryImpl
import repository.SessionRepository
import session.SessionManager
import tracking.PageTracker
import viewmodel.LinkAreaViewModel

class LinkAreaFragment : Fragment(R.layout.fragment_link_area) {

    private var binding by autoCleared<FragmentLinkAreaBinding>()
    private val viewModel: LinkAreaViewModel by viewModels()
    private var adapter by autoCleared<LinkAreaAdapter>()
    private val areaRepository: AreaRepository by lazy { AreaRepositoryImpl(AppContainer.instance) }
    private val disposables = DisposableBag()

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. Whatever the result, a restart is scheduled afterwards.
     */
    private val launcher = ResultLauncher(registerForActivityResult(ResultContract(), ResultCallback(this) { isGranted: Boolean ->
        if (isGranted) {
            SessionRepository(AppContainer.instance).clear()
        } else {
            // The activity is null once the fragment is detached, and then no session is started.
            activity?.let { SessionManager.start(it) }
        }
        scheduleRestart()
    }))

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireActivity()

        binding = FragmentLinkAreaBinding.bind(view)
        // With no item animator, rebinding every area row on selection does not play change
        // animations.
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                context,
                R.drawable.vector_sep_guide,
                2,
                4,
                0
            )
        )
        adapter = LinkAreaAdapter(
            context = context,
            items = areaRepository.getAreas().take(5),
            selectedId = areaRepository.getLinkedArea()?.id ?: "",
            onItemSelected = { area: Area ->
                adapter.selectedId = area.id
                adapter.loaded = true
                adapter.notifyItemRangeChanged(0, adapter.items.size)
                SessionManager.sync().observeEvent(viewLifecycleOwner, FragmentObserver(this, 4))
                viewModel.logger.click(LinkAreaViewModel.AREA_LINK)
            }
        )
        binding.recyclerView.setAdapter(adapter)
        PageTracker.setPageName("setting-sync-location")
        viewModel.logger.view(viewModel.pageParams.build(), LinkAreaViewModel.AREA_LINK)
    }

    private class LinkAreaAdapter(
        context: FragmentActivity,
        val items: List<Area>,
        var selectedId: String,
        private val onItemSelected: (Area) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The extra position is the guide footer, always placed after the areas.
         */
        override fun getItemCount(): Int = items.size + 1

        /**
         * Type 0 is an area row and type 1 is the footer. onCreateViewHolder relies on these
         * values.
         */
        override fun getItemViewType(position: Int): Int = if (position < items.size) {
            0
        } else {
            1
        }

        var loaded = false

        private val inflater = LayoutInflater.from(context)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                val item = items[position]
                holder.binding.title.text = item.name
                holder.binding.check.visibility = when (item.id) {
                    selectedId -> View.VISIBLE
                    else -> View.GONE
                }
                holder.binding.root.apply {
                    when {
                        // The listener is cleared and clickability is reset because recycled
                        // holders may still carry a listener from an earlier bind.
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

    companion object {
        // Runs the navigation task on the main thread after a short delay.
        private fun LinkAreaFragment.scheduleRestart() {
            // The controller is looked up now, while the fragment is still attached, rather than
            // when the delayed task runs.
            val navController = FragmentNavigation.findNavController(this)
            Handler(Looper.getMainLooper()).postDelayed(NavigationTask(navController, 0), 500L)
        }
    }
}
