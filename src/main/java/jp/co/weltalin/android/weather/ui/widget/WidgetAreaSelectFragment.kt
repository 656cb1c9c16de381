/*
 * Shows a "current location" row, then the user's saved areas, then one trailing description row,
 * and writes the chosen area id into the activity-scoped widget configuration before navigating
 * on. onViewCreated loads the rows in a coroutine, builds the adapter only when the configuration
 * already has an area id, sends a page view log and registers the permission result listeners;
 * otherwise it finishes the activity. Taps go through onSelectArea: a saved area is selected at
 * once, while "current" first checks location services and background permission, then resolves
 * the address. updateSelectedArea blocks further taps and schedules navigation 500 ms later.
 */
package jp.co.weltalin.android.weather.ui.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import decoration.WidgetDividerDecoration
import geolocation.GeolocationErrorHandler
import javax.inject.Inject
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInForegroundUseCase
import jp.co.weltalin.android.weather.feature.common.extension.autoClearedValue
import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant
import jp.co.weltalin.android.weather.feature.log.LogViewModel2
import jp.co.weltalin.android.weather.feature.permission.location.LocationSourceDialog
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentWidgetAreaSelectBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemWidgetAreaBinding
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import kotlinx.coroutines.launch
import repository.MyAreaRepository
import tracking.ExperimentTracker

/**
 * Fragment for widget area selection
 */
class WidgetAreaSelectFragment : BaseWidgetFragment(R.layout.fragment_widget_area_select) {

    private var binding: FragmentWidgetAreaSelectBinding by autoClearedValue()
    private var adapter: WidgetAreaAdapter by autoClearedValue()

    @Inject
    lateinit var myAreaRepository: MyAreaRepository
    @Inject
    lateinit var requestAddressUseCase: RequestCurrentGeolocationAddressInForegroundUseCase

    private val configurationViewModel: WidgetConfigurationViewModel by activityViewModels()
    private val logViewModel: LogViewModel2 by viewModels()

    /**
     * The last lambda is the step the requester runs to carry on into locating; its result
     * listeners are registered in onViewCreated only when an area is already configured.
     */
    private val backgroundPermissionRequester = jp.co.weltalin.android.weather.feature.permission.location.BackgroundPermissionRequester(this, "WidgetAreaSelectFragment:REQUEST_BACKGROUND_LOCATION", true,
        { url -> BrowserActivity.open(requireContext(), url) },
        { checkAndDetermineCurrentArea() }
    )

    /**
     * The "current" sentinel is always at index 0, which is why checkAndDetermineCurrentArea
     * refreshes only row 0; with two saved areas this returns three items and the adapter reports
     * four rows.
     */
    private suspend fun makeWidgetAreaItemList(): List<WidgetAreaItem> {
        val areaList = arrayListOf<WidgetAreaItem>()
        areaList.add(WidgetAreaItem(areaId = "current", name = getString(R.string.current_area)))
        myAreaRepository.getAll().forEach {
            areaList.add(WidgetAreaItem(areaId = it.id, name = it.name))
        }
        return areaList
    }

    /**
     * The spinner on row 0 is switched on before the request and off after it on both success and
     * failure; only a successful address lookup selects "current" and leads on to navigation.
     */
    private fun checkAndDetermineCurrentArea() {
        // The context is read once, before the coroutine starts, and the failure handler uses that
        // value.
        val context = requireContext()
        adapter.isLocating = true
        adapter.notifyItemChanged(0)

        viewLifecycleOwner.lifecycleScope.launch {
            requestAddressUseCase.invoke().onFailure {
                GeolocationErrorHandler.handle(context, it)
            }.onSuccess {
                updateSelectedArea("current")
            }
            adapter.apply {
                isLocating = false
                notifyItemChanged(0)
            }
        }
    }

    /**
     * If widgetConfiguration is null, the id is shown as checked but not stored. Rebinding rows 0
     * until areaList.size moves the check mark and strips click listeners from every area row, so
     * a second tap cannot run while the delayed navigation is pending.
     */
    private fun updateSelectedArea(areaId: String) {
        configurationViewModel.widgetConfiguration?.areaId = areaId
        adapter.apply {
            selectedAreaId = areaId
            clickDisabled = true
            notifyItemRangeChanged(0, areaList.size)
        }
        // Navigation runs 500 ms later, so the rebound list with the new check mark stays visible
        // for that long.
        Handler(Looper.getMainLooper()).postDelayed(
            CommonNavigateRunnable(findNavController(), this@WidgetAreaSelectFragment),
            500
        )
    }

    private fun onSelectArea(position: Int, areaId: String) {
        val activity = requireActivity()
        // The adapter position is zero-based and the log link is one-based, so a tap on the
        // "current" row at position 0 sends link 1.
        val addValues = LogViewModel2.areaLinks.link(position + 1)
        logViewModel.ultLogger.sendClick(addValues)
        if (areaId == "current") {
            // The checks run in order: location services off opens the source dialog, then missing
            // background permission starts the request, and only when both pass does locating
            // begin.
            if (!Locations.isLocationEnabled(activity)) {
                val childFragmentManager = childFragmentManager
                // Showing a dialog after the state is saved would make the fragment transaction
                // throw, and the tag lookup keeps repeated taps from stacking a second dialog.
                if (!childFragmentManager.isStateSaved && childFragmentManager.findFragmentByTag("LocationSourceDialog") == null) {
                    LocationSourceDialog().show(childFragmentManager, "LocationSourceDialog")
                }
            } else if (!Locations.hasBackgroundPermission(activity)) {
                backgroundPermissionRequester.requestBackgroundPermission()
            } else {
                checkAndDetermineCurrentArea()
            }
        } else {
            updateSelectedArea(areaId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentWidgetAreaSelectBinding.bind(view)

        val activity = requireActivity()

        // With no item animator, the notifyItemChanged calls rebind rows without change
        // animations.
        val itemAnimator: RecyclerView.ItemAnimator? = null
        binding.root.itemAnimator = itemAnimator

        val divider = WidgetDividerDecoration(activity, R.drawable.divider_setting_condition)
        binding.root.addItemDecoration(divider)

        viewLifecycleOwner.lifecycleScope.launch {
            val areaList = makeWidgetAreaItemList()
            val configuration = configurationViewModel.widgetConfiguration
            val selectedAreaId = configuration?.areaId

            // The adapter and log are set up only inside this branch, so methods that read adapter
            // depend on this branch having run.
            if (selectedAreaId != null) {
                // Create the adapter with the currently selected area
                adapter = WidgetAreaAdapter(activity, areaList, selectedAreaId) { position, areaId ->
                    onSelectArea(position, areaId)
                }
                binding.root.adapter = adapter

                val areaCount = areaList.size

                // Page view log
                val isLoggedIn = logViewModel.accountRepository.isLogin()
                val areaCondition = logViewModel.pageParams
                areaCondition.setLogin(isLoggedIn)
                val addParams = arrayOf("s_step" to "3")
                val pageParams = areaCondition.readOnlyParams.toMutableMap().apply { putAll(addParams) }
                // Links are numbered 1 to areaCount, matching the one-based links sent on click;
                // three rows produce links 1, 2 and 3.
                val addValues = LogViewModel2.areaLinks.links(1..areaCount)
                logViewModel.ultLogger.sendView(pageParams, *addValues)

                backgroundPermissionRequester.registerResultListeners()
            } else {
                // No configured area; close the screen
                activity.finish()
            }
        }

        // Instantiates the log view model
        logViewModel
        ExperimentTracker.trackScreen("setting-widget", ExperimentVariant.SETTING_WIDGET)
    }

    /**
     * Rows 0 until areaList.size are area rows and the last row is the description, so the item
     * count is always one more than the list.
     */
    class WidgetAreaAdapter(
        context: Context,
        val areaList: List<WidgetAreaItem>,
        selectedAreaId: String,
        private val onAreaSelected: (position: Int, areaId: String) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var selectedAreaId = selectedAreaId
        var isLocating: Boolean = false
        var clickDisabled: Boolean = false
        private val layoutInflater = LayoutInflater.from(context)

        class ItemViewHolder(val binding: ItemWidgetAreaBinding) : RecyclerView.ViewHolder(binding.root)

        class DescriptionViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view)

        override fun getItemCount(): Int {
            return areaList.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            // View type 0 is an area row and 1 is the single description row at position
            // areaList.size.
            return if (position < areaList.size) 0 else 1
        }

        /**
         * Description holders are left unbound, because the inflated layout holds everything that
         * row shows.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                val area = areaList[position]
                holder.binding.apply {
                    title.text = area.name
                    message.visibility = if (area.areaId == "current") View.VISIBLE else View.GONE
                    check.visibility = if (area.areaId == selectedAreaId) View.VISIBLE else View.INVISIBLE
                    progress.visibility = if (area.areaId == "current" && isLocating) View.VISIBLE else View.GONE

                    // When clicks are disabled, the listener is removed and clickability cleared,
                    // since a recycled view could otherwise keep a listener set by an earlier
                    // bind.
                    if (clickDisabled) {
                        root.setOnClickListener(null)
                        root.isClickable = false
                    } else {
                        root.setOnClickListener {
                            // layoutPosition is read at click time, not captured at bind time, so
                            // the position sent matches where the row is drawn when it is tapped.
                            onAreaSelected(holder.layoutPosition, area.areaId)
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                ItemViewHolder(
                    ItemWidgetAreaBinding.bind(layoutInflater.inflate(R.layout.item_widget_area, parent, false))
                )
            } else {
                DescriptionViewHolder(
                    layoutInflater.inflate(R.layout.item_widget_area_description, parent, false) as ConstraintLayout
                )
            }
        }

    }

    /**
     * areaId is either a saved area's id or the "current" sentinel; name is the label shown in the
     * row.
     */
    data class WidgetAreaItem(val areaId: String, val name: String)

}
