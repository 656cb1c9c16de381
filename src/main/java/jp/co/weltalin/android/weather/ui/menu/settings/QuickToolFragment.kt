/*
 * Shows a settings list where the user picks which areas a quick tool covers: a fixed image row,
 * one checkable row per area, and a fixed description row. Each emission of the view model's area
 * selection is turned into rows, with current location first and then the stored areas. Row clicks
 * come back to onSelectArea, which adds or removes the area through the view model. Adding
 * "current" first has to pass the location-source and background-permission checks. When the view
 * is created, the fragment also sends a one-time view log and an experiment log, and offers a
 * notification-settings dialog when notifications or the quick-tool channel are off.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import databinding.FragmentQuickToolBinding
import databinding.ItemQuickToolAreaBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.feature.experiment.Experiments
import jp.co.weltalin.android.weather.feature.log.LogViewModel
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.feature.permission.location.BackgroundPermissionRequester
import jp.co.weltalin.android.weather.feature.permission.location.LocationSourceDialog
import kotlinx.coroutines.launch
import decoration.WidgetDividerDecoration
import repository.MyAreaRepository
import jp.co.weltalin.android.weather.util.extension.autoCleared
import viewutil.observe
import selection.AreaSelection
import dialog.SystemNotificationSettingDialog
import diff.ItemDiffCallback
import experimentlog.sendExperimentLog
import notificationutil.NotificationChannelUtil
import javax.inject.Inject
import openurl.OpenUrlHandler

class QuickToolFragment : SettingsBaseFragment(R.layout.fragment_quick_tool) {

    private var binding: FragmentQuickToolBinding by autoCleared { }
    private val viewModel by viewModels<QuickToolFragmentViewModel>()
    private val logViewModel by viewModels<LogViewModel>()
    /**
     * Assigned inside the coroutine launched in onViewCreated, and read by the area observer when
     * it submits rows.
     */
    private var adapter: QuickToolAdapter by autoCleared { }
    /**
     * A fragment field rather than view state, so a view rebuilt within the same fragment instance
     * does not send the view log again.
     */
    private var logSent = false

    @Inject
    lateinit var myAreaRepository: MyAreaRepository

    /**
     * A grant goes back into onSelectArea at position 0: "current" is added only if background
     * location is available by then. The dialog's links open in the browser.
     */
    private val locationPermissionRequester = BackgroundPermissionRequester(
        this,
        "QuickToolFragment:REQUEST_BACKGROUND_LOCATION",
        true,
        onOpenUrl = OpenUrlHandler(this),
        onGranted = { onSelectArea(0, "current", true) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireActivity()
        binding = FragmentQuickToolBinding.bind(view)

        // Turning off the item animator lets a row rebind in place, without the default change
        // animation, when a new list changes its checkbox.
        binding.menu.itemAnimator = null
        binding.menu.addItemDecoration(
            WidgetDividerDecoration(
                context,
                R.drawable.divider_setting_condition,
                1,
                2
            )
        )

        viewLifecycleOwner.lifecycleScope.launch {
            adapter = QuickToolAdapter(context, ::onSelectArea)
            // ConcatAdapter gives each child adapter its own positions, so the area rows are
            // numbered from 0 whatever sits above them. Current location is always 0, which
            // matches the position the permission grant uses.
            binding.menu.adapter = ConcatAdapter(
                ImageAdapter(context),
                adapter,
                DescriptionAdapter(context),
            )
        }

        // The list is rebuilt in full on every emission. For example, with two stored areas it has
        // three rows, so the view log lists area links 1..3.
        viewModel.areaFlow.observe(viewLifecycleOwner) { areaSelection ->
            makeAreaList(areaSelection).also { list ->
                adapter.submitList(list)
                // ログ送信
                if (!logSent) {
                    logSent = true
                    val log = logViewModel
                    // The login flag is set into the page parameters before sendView reads the
                    // map.
                    log.pageParams.setLogin(log.loginRepository.isLogin())
                    log.logger.sendView(log.pageParams.map, *LogViewModel.areaLinks(1..list.size))
                }
            }
        }
        // ログ用ViewModelをここで生成しておく
        logViewModel
        sendExperimentLog("setting-noticebar", Experiments.SETTING_NOTICE_BAR)

        val notificationManager = NotificationManagerCompat.from(requireContext())
        val notificationsEnabled = notificationManager.areNotificationsEnabled()
        val channelId = NotificationChannelInfo.QUICK_TOOL.id

        // Runs when either app-wide notifications or the quick-tool channel is disabled. The
        // app-wide state is passed on to the dialog.
        if (!notificationsEnabled || !NotificationChannelUtil.isEnabled(notificationManager, channelId)) {
            // The listener's key matches the dialog's KEY_REQUEST argument. It is registered
            // before the dialog is shown, and it is bound to the view lifecycle, so a result after
            // the view is destroyed is not delivered here.
            childFragmentManager.setFragmentResultListener(
                "QuickToolFragment:REQUEST_NOTIFICATION",
                viewLifecycleOwner
            ) { _, result ->
                val enabled = result.getBoolean(SystemNotificationSettingDialog.KEY_ENABLED)
                logViewModel.logResultSystemNotification(enabled)
            }
            val fragmentManager = childFragmentManager
            val message = getString(R.string.dialog_system_notification_setting_message_for_quick_tool)
            // すでにダイアログがあるなら何もしない
            if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("SystemNotificationSettingDialog") == null) {
                SystemNotificationSettingDialog().apply {
                    arguments = bundleOf(
                        "KEY_REQUEST" to "QuickToolFragment:REQUEST_NOTIFICATION",
                        "KEY_CHANNEL_ID" to channelId,
                        "KEY_NOTIFICATIONS_ENABLED" to notificationsEnabled,
                        "KEY_MESSAGE" to message,
                    )
                }.show(fragmentManager, "SystemNotificationSettingDialog")
            }
        }

        // This runs on every view creation, so a permission result can reach the requester after
        // recreation.
        locationPermissionRequester.registerResultListeners()
    }

    private fun onSelectArea(
        position: Int,
        areaId: String,
        checked: Boolean,
    ) {
        // Positions are zero-based and links are one-based, so tapping current location (0) logs
        // link 1. A re-entry from the permission grant logs a second click.
        logViewModel.logger.sendClick(LogViewModel.areaLink(position + 1))
        when (areaId) {
            "current" -> {
                val context = requireContext()
                when {
                    !checked -> {
                        // 現在地のチェックを外したら現在地を削除
                        viewModel.removeArea("current")
                    }
                    // Reached only when checking "current" without background location. Neither
                    // branch adds the area. It is added only when onGranted calls back in and the
                    // check passes.
                    !Locations.isBackgroundAvailable(context) -> {
                        if (!Locations.isSourceEnabled(context)) {
                            //すでにシートがあるなら何もしない
                            if (childFragmentManager.isStateSaved.not() && childFragmentManager.findFragmentByTag("LocationSourceDialog") == null) {
                                // The existing comment's guard also keeps this dialog from being
                                // shown after state is saved, since show() would throw then.
                                LocationSourceDialog()
                                    .show(
                                        childFragmentManager,
                                        "LocationSourceDialog",
                                    )
                            }
                        } else {
                            locationPermissionRequester.requestBackgroundPermission()
                        }
                    }
                    else -> {
                        viewModel.addArea("current")
                    }
                }
            }
            else -> {
                // Any other id follows the checkbox state directly, with no permission check.
                if (checked) {
                    viewModel.addArea(areaId)
                } else {
                    viewModel.removeArea(areaId)
                }
            }
        }
    }

    /**
     * 選択済みのエリアIDから表示用のエリアリスト(名前つき)に変換
     */
    private suspend fun makeAreaList(areaSelection: AreaSelection): List<QuickToolArea> = mutableListOf<QuickToolArea>().apply {
        // 現在地
        add(
            QuickToolArea(
                id = "current",
                name = getString(R.string.current_area),
                enabled = areaSelection.isSelected("current"),
            )
        )
        // Stored areas follow current location in the order getAll returns them. A selected id
        // with no stored area gets no row.
        myAreaRepository.getAll().forEach { area ->
            add(
                QuickToolArea(
                    id = area.id,
                    name = area.name,
                    enabled = areaSelection.isSelected(area.id),
                )
            )
        }
    }

    /**
     * Data-class equality over all three fields is what the adapter's diff uses to decide whether
     * a row must be rebound.
     */
    data class QuickToolArea(
        val id: String,
        val name: String,
        val enabled: Boolean,
    )

    /**
     * Holds the inflated row and nothing else, since the header and footer rows are never bound.
     */
    class ImageViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)

    class DescriptionViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)

    class AreaViewHolder(val binding: ItemQuickToolAreaBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Always exactly one static row, so onBindViewHolder has nothing to set.
     */
    class ImageAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater = LayoutInflater.from(context)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val rootView = inflater.inflate(R.layout.item_quick_tool_image, parent, false)
                ?: throw NullPointerException("rootView")
            // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
            // is of another type.
            return ImageViewHolder(rootView as ConstraintLayout)
        }

        override fun getItemCount(): Int {
            return 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // 何もしない
        }
    }

    /**
     * Same shape as ImageAdapter: one fixed row that is never bound, placed after the area rows.
     */
    class DescriptionAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val rootView = inflater.inflate(R.layout.item_quick_tool_description, parent, false)
                ?: throw NullPointerException("rootView")
            return DescriptionViewHolder(rootView as ConstraintLayout)
        }

        override fun getItemCount(): Int {
            return 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // 何もしない
        }
    }

    /**
     * The first diff lambda matches rows by id alone. The second compares whole QuickToolArea
     * values, so toggling a row's check or renaming an area rebinds only that row.
     */
    class QuickToolAdapter(
        context: Context,
        val onSelectArea: (position: Int, areaId: String, enabled: Boolean) -> Unit,
    ) : ListAdapter<QuickToolArea, RecyclerView.ViewHolder>(
        ItemDiffCallback<QuickToolArea>(
            { oldItem, newItem -> oldItem.id == newItem.id },
            { oldItem, newItem -> oldItem == newItem }
        )
    ) {
        private val inflater = LayoutInflater.from(context)

        // Only one view type is created, which is why onBindViewHolder can cast without checking.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AreaViewHolder(
                ItemQuickToolAreaBinding.bind(inflater.inflate(R.layout.item_quick_tool_area, parent, false))
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as AreaViewHolder
            // getItem reads the list from the last submitList.
            val area = getItem(position)
            holder.binding.title.text = area.name
            holder.binding.check.isChecked = area.enabled
            // A new listener is built on each bind with the current area, this adapter and the
            // row's position within this adapter.
            holder.binding.root.setOnClickListener(AreaClickListener(area, this, position))
        }
    }
}
