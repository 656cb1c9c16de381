/*
 * Shows the push-notification settings page as a three-row list: the notification switch entry,
 * the push location named from the stored push point, and the notification conditions. The
 * fragment builds SettingsMenu rows and submits them to the ListAdapter-based SettingsMenuAdapter.
 * Row clicks come back through a lambda that either opens the system notification settings or
 * navigates to the location or condition page, and sends a click event for each. Rows are rebuilt
 * in onResume so that returning from a child page shows current data. A destination-changed
 * listener is attached only between onStart and onStop.
 */
package jp.co.weltalin.android.weather.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ApplicationHolder
import decoration.SettingsDividerDecoration
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentSettingsPushBinding
import jp.co.weltalin.android.weather.type1.databinding.SettingsMenuItemBinding
import jp.co.weltalin.android.weather.util.extension.autoCleared
import navigation.isCurrentDestination
import notification.NotificationSettings
import push.SettingsPushViewModel
import repository.FeatureChecker
import repository.MenuRepository
import settings.PushSettingsDestinationListener
import tracking.ScreenTracker

class SettingsPushFragment : Fragment(R.layout.fragment_settings_push) {

    private val viewModel: SettingsPushViewModel by viewModels()

    private var binding by autoCleared<FragmentSettingsPushBinding>()

    private var adapter by autoCleared<SettingsMenuAdapter>()

    /**
     * Lazy, so ApplicationHolder.instance is first read when buildMenuItems runs.
     */
    private val menuRepository by lazy { MenuRepository(ApplicationHolder.instance) }
    private val settingsStore by lazy { FeatureChecker(ApplicationHolder.instance) }

    /**
     * Created once per fragment instance and reused across each add/remove pair in onStart and
     * onStop.
     */
    private val destinationListener = PushSettingsDestinationListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        binding = FragmentSettingsPushBinding.bind(view)

        binding.recyclerView.addItemDecoration(
            SettingsDividerDecoration(
                activity,
                R.drawable.divider
            )
        )

        val navController = findNavController()
        // Clicks are acted on only when isCurrentDestination(R.id.settingsPushFragment) returns
        // false.
        adapter = SettingsMenuAdapter(activity) { settingsMenu ->
            if (!navController.isCurrentDestination(R.id.settingsPushFragment)) {
                // Rows are matched by their title resource, so every row needs a distinct title; a
                // title not listed here does nothing.
                when (settingsMenu.title) {
                    R.string.settings_push_title -> {
                        // This row does not toggle anything in the app. It opens the system
                        // notification settings for the app.
                        NotificationSettings.openSettings(activity)
                        viewModel.tracker.sendClick(SettingsPushViewModel.SWITCH_CLICK)
                    }

                    R.string.settings_push_location -> {
                        navController.navigate(R.id.settingsPushLocation, null, null)
                        viewModel.tracker.sendClick(SettingsPushViewModel.LOCATION_CLICK)
                    }

                    R.string.settings_push_condition -> {
                        navController.navigate(R.id.settingsPushCondition, null, null)
                        viewModel.tracker.sendClick(SettingsPushViewModel.CONDITION_CLICK)
                    }
                }
            }
        }
        // The list is submitted again in onResume, and SettingsMenuDiffCallback compares the
        // second list against this one.
        adapter.submitList(buildMenuItems())
        binding.recyclerView.adapter = adapter
        // Creates the view model before the page view is sent.
        viewModel
        ScreenTracker.track("setting-notice")
        // Sends one page view built from the current settings snapshot together with the three
        // click identifiers.
        viewModel.settingsSource.snapshot().let {
            viewModel.tracker.sendView(
                it,
                SettingsPushViewModel.SWITCH_CLICK,
                SettingsPushViewModel.LOCATION_CLICK,
                SettingsPushViewModel.CONDITION_CLICK
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is removed in onStop, so it is active only from onStart until the fragment
        // stops.
        findNavController().addOnDestinationChangedListener(destinationListener)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here shows a push point chosen on the location page as soon as this page
        // resumes.
        adapter.submitList(buildMenuItems())
    }

    override fun onStop() {
        super.onStop()
        findNavController().removeOnDestinationChangedListener(destinationListener)
    }

    private fun buildMenuItems(): List<SettingsMenu> {
        val context = requireContext()
        // m is null when the repository has nothing for the stored push point id; the location row
        // then has an empty description.
        val m = menuRepository.get(settingsStore.pushPointId())
        val pointName = m?.name ?: ""
        val switchDescription = context.getString(R.string.settings_push_menu_switch_description)
        val conditionText = context.getString(R.string.settings_push_menu_condition_description)
        // The row order is fixed as switch, location, condition. Only the switch row shows the
        // arrow.
        return listOf(
            SettingsMenu(
                R.drawable.ic_notifications,
                R.string.settings_push_title,
                switchDescription,
                shouldShowArrow = true
            ),
            SettingsMenu(
                R.drawable.ic_pin,
                R.string.settings_push_location,
                pointName,
            ),
            SettingsMenu(
                R.drawable.baseline_grain_24,
                R.string.settings_push_condition,
                conditionText,
            )
        )
    }

    class SettingsMenuAdapter(
        activity: FragmentActivity,
        private val onItemClick: (SettingsMenu) -> Unit
    ) : ListAdapter<SettingsMenu, MenuViewHolder>(SettingsMenuDiffCallback()) {
        /**
         * The inflater is taken once from the activity and reused for every row view.
         */
        private val inflater = LayoutInflater.from(activity)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            return MenuViewHolder(SettingsMenuItemBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val menu = getItem(position)
            with(holder.binding) {
                icon.setImageResource(menu.icon)
                title.setText(menu.title)
                description.setText(menu.description)
                // GONE rather than INVISIBLE, so a row without an arrow frees that space.
                arrow.visibility = if (menu.shouldShowArrow) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The listener is set again on every bind, so a recycled holder always reports the
                // item it currently shows.
                root.setOnClickListener { onItemClick(menu) }
            }
        }
    }

    class MenuViewHolder(val binding: SettingsMenuItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * As a data class, equality compares all four fields, including the description text.
     */
    data class SettingsMenu(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        val description: String,
        val shouldShowArrow: Boolean = false
    )
}
