/*
 * Shows a settings list with one switch row per switchable push item and keeps the switches in
 * step with stored preferences. Each onResume rebuilds the adapter's checked ids from the
 * repository, but only while notifications are enabled, and then redraws every row. Tapping a row
 * opens the push setting dialog for that item, and onPause triggers a sync of push settings. The
 * adapter is created in onViewCreated, so onResume relies on the view having been set up first.
 */
package jp.co.weltalin.android.weather.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import common.autoCleared
import common.sendPageView
import decoration.ListDividerDecoration
import dialog.PushSettingDialog
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushSwitchBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemPushSwitchBinding
import notification.NotificationChecker
import preference.PushPreferencesHolder
import push.PushItem
import repository.PushSettingRepository
import sync.PushSettingSync
import viewmodel.PushSwitchViewModel

class PushSwitchFragment : Fragment(R.layout.fragment_push_switch) {

    private var binding: FragmentPushSwitchBinding by autoCleared()
    private val viewModel: PushSwitchViewModel by viewModels()
    private var adapter: PushSwitchAdapter by autoCleared()

    override fun onPause() {
        super.onPause()
        // Runs on every pause, whether or not anything was changed on this screen.
        PushSettingSync.sync()
    }

    override fun onResume() {
        super.onResume()
        adapter.apply {
            // Cleared first so ids removed from preferences since the last resume no longer show
            // as checked; when notifications are off, the set stays empty and every switch renders
            // off.
            checkedIds.clear()
            enabled = notificationHelper.areNotificationsEnabled()
            if (enabled) {
                // Stored ids that match no PushItem are dropped, e.g. stored ids {"rain", "old"}
                // where only "rain" is a PushItem id leave checkedIds as {"rain"}.
                preferences.getEnabledIds().mapNotNull { s -> PushItem.values().find { it.id == s } }.forEach {
                    checkedIds.add(it.id)
                }
            }
            // A full refresh is used because any number of rows may have changed state.
            notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireActivity()
        binding = FragmentPushSwitchBinding.bind(view)
        binding.pushSwitchList.addItemDecoration(
            ListDividerDecoration(
                context,
                R.drawable.divider, 0, 12, 0
            )
        )
        adapter = PushSwitchAdapter(context, onItemClick = { item ->
            PushSettingDialog.show(this, item.id, false)
        })
        binding.pushSwitchList.adapter = adapter
        // ViewModelを生成しておく
        viewModel
        sendPageView("setting-notice-switch")
    }

    private companion object {
        /**
         * The switchable subset of PushItem in declaration order, shared by every adapter; both
         * the row count and the position lookup index into it.
         */
        private val enabledItems = PushItem.values().filter { it.isSwitchable }
    }

    class PushSwitchViewHolder(val binding: ItemPushSwitchBinding) : RecyclerView.ViewHolder(binding.root)

    class PushSwitchAdapter(activity: FragmentActivity, private val onItemClick: (PushItem) -> Unit) :
        RecyclerView.Adapter<PushSwitchViewHolder>() {

        /**
         * Ids whose switch shows as on; only the fragment's onResume fills it.
         */
        val checkedIds: MutableSet<String> = mutableSetOf()
        var enabled: Boolean = false
        private val inflater = LayoutInflater.from(activity)
        val notificationHelper = NotificationChecker(activity)
        val preferences = PushSettingRepository(PushPreferencesHolder.instance)

        override fun getItemCount(): Int {
            return enabledItems.size
        }

        override fun onBindViewHolder(holder: PushSwitchViewHolder, position: Int) {
            val item = enabledItems[position]
            // タイトル
            holder.binding.title.setText(item.title)
            // The switch state comes only from checkedIds, not from the item itself.
            holder.binding.switchButton.isChecked = item.id in checkedIds
            holder.binding.root.setOnClickListener {
                onItemClick(item)
                // Rebinds the row from checkedIds right after the dialog is requested;
                // bindingAdapterPosition is used because the bound position may be stale by the
                // time the click arrives.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PushSwitchViewHolder {
            return PushSwitchViewHolder(ItemPushSwitchBinding.inflate(inflater, parent, false))
        }

    }

}
